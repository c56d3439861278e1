// Stand-in for the desugar runtime class (com.google.devtools.build.android.desugar.runtime) that an
// Android build tool once wrote into the app's output; it is in no published artifact.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
