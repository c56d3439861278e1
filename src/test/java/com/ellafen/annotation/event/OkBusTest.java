package com.ellafen.annotation.event;

import static org.junit.Assert.assertEquals;

import com.ellafen.annotation.javassist.Bus;

import org.junit.Test;

public class OkBusTest {

    static class Screen {
        int shown, shared;
        Object info;

        @Bus(285)
        public void no() {
            shown++;
        }

        @Bus(1)
        public void shareCallBack(Object info) {
            shared++;
            this.info = info;
        }
    }

    @Test
    public void eventReachesLiveBusMethodsUntilUnregistered() {
        Screen screen = new Screen();
        OkBus.getInstance().register(screen);
        // Registering twice still gives one call per event, as the count of 1 below shows.
        OkBus.getInstance().register(screen);
        OkBus.getInstance().onEvent(285);
        assertEquals(1, screen.shown);
        assertEquals(0, screen.shared);
        OkBus.getInstance().onEvent(1, "info");
        assertEquals(1, screen.shared);
        assertEquals("info", screen.info);

        OkBus.getInstance().unregister(screen);
        OkBus.getInstance().onEvent(285);
        assertEquals(1, screen.shown);
    }
}
