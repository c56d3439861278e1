package com.ellafen.locomotive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app through its launcher intent against the backend stand-in, lets the splash run
 * its course, then prints which screen shows with its visible texts and writes a screenshot to target/start.png.
 * Not a test: surefire runs it only when named, `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(Long.getLong("start.millis", 3000));
        System.out.println("screen: " + host.current.getClass().getName());
        System.out.println("texts: " + host.texts());
        host.screenshot("target/start.png");
        System.out.println("screenshot: target/start.png");
        host.stop();
    }
}
