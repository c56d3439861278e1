/*
 * Click listener that BaseDialog attaches to its content views. Each click is routed through
 * SingleClickAspect's around advice, which receives a closure and decides whether the body runs.
 * The body forwards the click to the dialog's OnClickListener along with the tapped view.
 */
package com.ellafen.locomotive.base;

import android.view.View;

import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.locomotive.aspect.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DialogClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    static {
        initJoinPoints();
    }

    DialogClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    private static JoinPoint.StaticPart joinPoint;

    /**
     * Builds the static join point description once, when the class loads, so it can be reused on
     * every click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseDialog.java", DialogClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ellafen.locomotive.base.DialogClickListener", "android.view.View", "v", "", "void"), 187);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            SingleClickAspect.aspectOf().aroundJoinPoint(new DialogClickListenerClosure(new Object[]{this, v, Factory.makeJP(joinPoint, (Object) this, (Object) this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reads the dialog's listener at click time, so a listener changed after binding still
     * receives the click.
     */
    static final void onClickAround(DialogClickListener listener, View v, JoinPoint point) {
        if (listener.dialog.onClickListener == null) {
            return;
        }
        listener.dialog.onClickListener.onClick(listener.dialog, v);
    }

    // rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
