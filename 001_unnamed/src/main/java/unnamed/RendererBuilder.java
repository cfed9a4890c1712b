package unnamed;

import android.content.Context;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

/**
 * Builds the renderer lists for playback. Each list puts its built-in renderer first, then any
 * extra classes listed in RendererRegistry for that type.
 */
public class RendererBuilder {

    @Setter
    public Listener<Event> listener;
    public Context context;
    public int maxDroppedFrames = 50;
    public int allowedJoiningTimeMs = 5000;
    public Handler handler;
    public nl1 textOutput;
    public yg1 metadataOutput;
    public RendererEventListener audioListener;
    public nr1 videoListener;

    public RendererBuilder(Context context, Handler handler, nl1 textOutput, yg1 metadataOutput,
                           RendererEventListener audioListener, nr1 videoListener) {
        this.context = context;
        this.handler = handler;
        this.textOutput = textOutput;
        this.metadataOutput = metadataOutput;
        this.audioListener = audioListener;
        this.videoListener = videoListener;
    }

    /**
     * The built-in mb1 renderer is always at index 0. Registered classes follow in registry order.
     */
    public List<na1> buildAudioRenderers() {
        List<na1> audioRenderers = new ArrayList<>();

        @SuppressWarnings("unchecked")
        mb1 audioRenderer = new mb1(context,
                tg1.a,
                listener,
                true,
                handler, audioListener,
                DrmSessionManagerFactory.create(context));
        audioRenderers.add(audioRenderer);

        // No registry entry for AUDIO means there are no extra audio renderers. It is not an
        // error.
        List<String> audioRendererClasses = RendererRegistry.rendererClasses.get(ExoMedia.RendererType.AUDIO);
        if (audioRendererClasses != null) {
            for (String rendererClass : audioRendererClasses) {
                na1 renderer = null;

                try {
                    Class<?> clazz = Class.forName(rendererClass);
                    // A registered audio class needs a public (Handler, RendererEventListener)
                    // constructor. A class that can't be loaded, lacks that constructor or throws
                    // while being built is left out, and the loop goes on.
                    Constructor<?> constructor = clazz.getConstructor(Handler.class, RendererEventListener.class);
                    renderer = (na1)constructor.newInstance(handler, audioListener);
                } catch (Exception e) { }

                if (renderer != null) {
                    audioRenderers.add(renderer);
                }
            }
        }
        return audioRenderers;
    }

    public List<na1> buildTextRenderers() {
        List<na1> textRenderers = new ArrayList<>();

        // Text output is delivered on the handler's looper, so the handler must not be null here.
        ol1 textRenderer = new ol1(textOutput, handler.getLooper());
        textRenderers.add(textRenderer);

        return textRenderers;
    }

    public List<na1> buildMetadataRenderers() {
        List<na1> metadataRenderers = new ArrayList<>();

        zg1 metadataRenderer = new zg1(metadataOutput, handler.getLooper(), wg1.a);
        metadataRenderers.add(metadataRenderer);

        return metadataRenderers;
    }

    public List<na1> buildVideoRenderers() {
        List<na1> videoRenderers = new ArrayList<>();

        jr1 videoRenderer = new jr1(context,
                tg1.a, allowedJoiningTimeMs,
                listener,
                false, handler,
                videoListener, maxDroppedFrames);
        videoRenderers.add(videoRenderer);

        // A registered video class needs a public (boolean, long, Handler, nr1, int) constructor.
        // allowedJoiningTimeMs is widened from int to long to fit it. A class that fails is left
        // out.
        List<String> videoRendererClasses = RendererRegistry.rendererClasses.get(ExoMedia.RendererType.VIDEO);
        if (videoRendererClasses != null) {
            for (String rendererClass : videoRendererClasses) {
                na1 renderer = null;

                try {
                    Class<?> clazz = Class.forName(rendererClass);

                    //Attempts to build the renderer
                    Constructor<?> constructor = clazz.getConstructor(boolean.class, long.class, Handler.class, nr1.class, int.class);
                    renderer = (na1)constructor.newInstance(true, allowedJoiningTimeMs, handler, videoListener, maxDroppedFrames);
                } catch (Exception e) { }

                if (renderer != null) {
                    videoRenderers.add(renderer);
                }
            }
        }
        return videoRenderers;
    }

    /**
     * The combined list is always ordered audio, video, text, metadata.
     */
    public List<na1> buildRenderers() {
        List<na1> renderers = new ArrayList<>();

        renderers.addAll(buildAudioRenderers());
        renderers.addAll(buildVideoRenderers());
        renderers.addAll(buildTextRenderers());
        renderers.addAll(buildMetadataRenderers());

        return renderers;
    }
}
