// Stand-in for Fragmentation 1.3 (me.yokeyword.fragmentation): not served here. The global settings the
// app installs at start-up. The stack view and debug switches have nothing to act on here (no stack
// bubble, no debug log); the exception handler gets the exceptions of the delegate's transactions.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    static volatile Fragmentation sInstance;

    private final ExceptionHandler handler;

    private Fragmentation(ExceptionHandler handler) {
        this.handler = handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    ExceptionHandler getHandler() {
        return handler;
    }

    public static class FragmentationBuilder {
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(handler);
            return sInstance;
        }
    }
}
