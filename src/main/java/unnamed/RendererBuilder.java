/*
 * Creates ExoPlayer renderers from settings kept in public fields: a Context, a Handler, output
 * and event listeners, and DRM, dropped-frame and joining-time values. buildRenderers joins four
 * newly built per-type lists in the order audio, video, text, metadata. The constructor does not
 * set drmSessionManager, so it stays null unless the Lombok setter or a direct assignment supplies
 * it before a build call. The text and metadata lists each hold exactly one renderer; only the
 * audio and video builders read the registry.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

/**
 * Builds the renderer lists for playback. Each list puts its built-in renderer first, then any
 * extra classes listed in ExoMedia.Data.registeredRendererClasses for that type.
 */
public class RendererBuilder {

    /**
     * Lombok generates setDrmSessionManager; the built-in audio and video renderers both receive
     * this same manager.
     */
    @Setter
    public DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    public Context context;
    /**
     * Passed as the last argument to the built-in video renderer and to every registered video
     * class.
     */
    public int maxDroppedFrames = 50;
    /**
     * Joining time in milliseconds, given to the built-in video renderer and to registered video
     * classes.
     */
    public int allowedJoiningTimeMs = 5000;
    /**
     * Passed to the audio and video renderers with their listeners, and supplies the looper for
     * the text and metadata renderers.
     */
    public Handler handler;
    public TextOutput textOutput;
    public MetadataOutput metadataOutput;
    public AudioRendererEventListener audioListener;
    public VideoRendererEventListener videoListener;

    public RendererBuilder(Context context, Handler handler, TextOutput textOutput, MetadataOutput metadataOutput,
                           AudioRendererEventListener audioListener, VideoRendererEventListener videoListener) {
        this.context = context;
        this.handler = handler;
        this.textOutput = textOutput;
        this.metadataOutput = metadataOutput;
        this.audioListener = audioListener;
        this.videoListener = videoListener;
    }

    /**
     * The built-in MediaCodecAudioRenderer renderer is always at index 0. Registered classes follow in registry order.
     */
    public List<Renderer> buildAudioRenderers() {
        List<Renderer> audioRenderers = new ArrayList<>();

        @SuppressWarnings("unchecked")
        MediaCodecAudioRenderer audioRenderer = new MediaCodecAudioRenderer(context,
                MediaCodecSelector.DEFAULT,
                drmSessionManager,
                true,
                handler, audioListener,
                AudioCapabilities.getCapabilities(context));
        audioRenderers.add(audioRenderer);

        // get yields null when no class is listed for this type; the null check then leaves the
        // built-in renderer alone in the list.
        List<String> audioRendererClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.AUDIO);
        if (audioRendererClasses != null) {
            for (String rendererClass : audioRendererClasses) {
                Renderer renderer = null;

                try {
                    Class<?> clazz = Class.forName(rendererClass);
                    // A registered audio class needs a public (Handler, AudioRendererEventListener)
                    // constructor. A class that can't be loaded, lacks that constructor or throws
                    // while being built is left out, and the loop goes on.
                    Constructor<?> constructor = clazz.getConstructor(Handler.class, AudioRendererEventListener.class);
                    renderer = (Renderer)constructor.newInstance(handler, audioListener);
                } catch (Exception e) { }

                // renderer is still null when the try block failed, so a failed class adds no
                // entry.
                if (renderer != null) {
                    audioRenderers.add(renderer);
                }
            }
        }
        return audioRenderers;
    }

    public List<Renderer> buildTextRenderers() {
        List<Renderer> textRenderers = new ArrayList<>();

        // The text and metadata renderers call handler.getLooper(), so handler must be non-null
        // here or this line throws NullPointerException.
        TextRenderer textRenderer = new TextRenderer(textOutput, handler.getLooper());
        textRenderers.add(textRenderer);

        return textRenderers;
    }

    public List<Renderer> buildMetadataRenderers() {
        List<Renderer> metadataRenderers = new ArrayList<>();

        MetadataRenderer metadataRenderer = new MetadataRenderer(metadataOutput, handler.getLooper(), MetadataDecoderFactory.DEFAULT);
        metadataRenderers.add(metadataRenderer);

        return metadataRenderers;
    }

    public List<Renderer> buildVideoRenderers() {
        List<Renderer> videoRenderers = new ArrayList<>();

        // The built-in renderer gets false in its boolean slot, while registered video classes
        // receive true as their first argument.
        MediaCodecVideoRenderer videoRenderer = new MediaCodecVideoRenderer(context,
                MediaCodecSelector.DEFAULT, allowedJoiningTimeMs,
                drmSessionManager,
                false, handler,
                videoListener, maxDroppedFrames);
        videoRenderers.add(videoRenderer);

        // A registered video class needs a public (boolean, long, Handler, VideoRendererEventListener, int) constructor.
        // allowedJoiningTimeMs is widened from int to long to fit it. A class that fails is left
        // out.
        List<String> videoRendererClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.VIDEO);
        if (videoRendererClasses != null) {
            for (String rendererClass : videoRendererClasses) {
                Renderer renderer = null;

                try {
                    Class<?> clazz = Class.forName(rendererClass);

                    //Attempts to build the renderer
                    Constructor<?> constructor = clazz.getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class);
                    // Reflection unboxes the Integer from allowedJoiningTimeMs and widens it, so
                    // 5000 arrives as 5000L.
                    renderer = (Renderer)constructor.newInstance(true, allowedJoiningTimeMs, handler, videoListener, maxDroppedFrames);
                } catch (Exception e) { }

                if (renderer != null) {
                    videoRenderers.add(renderer);
                }
            }
        }
        return videoRenderers;
    }

    /**
     * Each call builds new renderers; with one registered audio class and none for video, the list
     * has five: built-in audio, registered audio, video, text, metadata.
     */
    public List<Renderer> buildRenderers() {
        List<Renderer> renderers = new ArrayList<>();

        renderers.addAll(buildAudioRenderers());
        renderers.addAll(buildVideoRenderers());
        renderers.addAll(buildTextRenderers());
        renderers.addAll(buildMetadataRenderers());

        return renderers;
    }
}
