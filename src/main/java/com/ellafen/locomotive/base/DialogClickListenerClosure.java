/*
 * Closure handed to the single-click aspect; its run() unpacks the listener, view and join point
 * stored at construction and calls DialogClickListener.onClickAround.
 */
package com.ellafen.locomotive.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClickListenerClosure extends AroundClosure {
    public DialogClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DialogClickListener.onClickAround((DialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
