// Stand-in for ExoMedia's ExoMedia: the renderer types and the registry of extra renderer classes.
package com.devbrackets.android.exomedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExoMedia {
    public enum RendererType {
        AUDIO,
        VIDEO,
        CLOSED_CAPTION,
        METADATA
    }

    public static class Data {
        public static final Map<RendererType, List<String>> registeredRendererClasses = new HashMap<>();
    }
}
