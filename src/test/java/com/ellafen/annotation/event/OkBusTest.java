package com.ellafen.annotation.event;

import static org.junit.Assert.assertEquals;

import com.ellafen.annotation.javassist.Bus;

import org.junit.Test;

public class OkBusTest {

    static class Screen {
        int shown, shared;

        @Bus(285)
        public void no() {
            shown++;
        }

        @Bus(1)
        public void shareCallBack(Object info) {
            shared++;
        }
    }

    @Test
    public void eventReachesLiveBusMethodsUntilUnregistered() {
        Screen screen = new Screen();
        OkBus.getInstance().register(screen);
        OkBus.getInstance().register(screen);
        OkBus.getInstance().onEvent(285);
        assertEquals(1, screen.shown);
        assertEquals(0, screen.shared);
        OkBus.getInstance().onEvent(1);
        assertEquals(1, screen.shared);

        OkBus.getInstance().unregister(screen);
        OkBus.getInstance().onEvent(285);
        assertEquals(1, screen.shown);
    }
}
