/*
 * Holds the captured arguments of startJoinRoomInternal so the permission aspect can resume the
 * call: run unpacks the activity, boxed room id, user id and join point, then invokes the method
 * body.
 */
package com.ellafen.locomotive.news.fleetnew;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FleetDetailActNew$AjcClosure1 extends AroundClosure {
    public FleetDetailActNew$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        FleetDetailActNew.startJoinRoomInternal_aroundBody0((FleetDetailActNew) closureState[0], Conversions.intValue(closureState[1]), (String) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
