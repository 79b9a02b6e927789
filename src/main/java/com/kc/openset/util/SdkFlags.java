package com.kc.openset.util;

/**
 * Which outside SDKs the host app has integrated.
 */
public class SdkFlags {
    /**
     * The Kuaishou content SDK (its content page class) is on the class path.
     */
    public static final boolean hasKsContent = hasClass("com.kwad.sdk.api.KsContentPage");

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
