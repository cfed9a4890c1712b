/*
 * Scrapes one anime site to fill in anime details, search results and playable video links,
 * parsing each fetched HTML page with Jsoup. Details must be fetched before getEpisodes, which
 * only returns the episodes stored by fetchAnimeDetails. Link gathering pushes each found link to
 * an RxJava emitter as a one-element list, following iframe sources and server lists one level
 * deep. Every method logs and swallows exceptions, so callers get partial results rather than
 * errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import kotlin.collections.CollectionsKt;
import okhttp3.ResponseBody;
import org.jsoup.Jsoup;

import org.jsoup.nodes.Element;

import xyz.gl.animetl.api.AnimeSource;
import xyz.gl.animetl.model.Anime;
import xyz.gl.animetl.model.Episode;
import xyz.gl.animetl.model.LinkPlay;

public final class NwanimeLoader extends AnimeLoader {

    @Override
    public AnimeSource getSource() {
        return AnimeSource.NWANIME;
    }

    @Override
    public Anime fetchAnimeDetails(Anime anime) {
        try {
            // The request sends the site's base URL as Referer; a missing page element makes
            // selectFirst return null and the resulting exception is logged below.
            ResponseBody response = NwanimeClient.INSTANCE.getOrCreateApi().pageSync(anime.getUrl(), NwanimeClient.INSTANCE.getBaseUrl()).execute().body();
            Element document = Jsoup.parse(response.string());
            String info = document.selectFirst("div.info").text();
            // For example, info text "Type Movie Status Completed" captures "Movie", so the anime
            // is marked a movie; without a Type match the empty default gives false.
            anime.setMovie(RegexUtilsKt.findGroup(info, "Type\\s([^\\s]+)", 1, "").contains("Movie"));
            ArrayList<Episode> episodes = new ArrayList<>();
            for (Element item : document.select("div.video-item")) {
                // The last anchor in each item is taken as the episode link; the number is the \d+
                // match from the span.ep text, for example "12" from "Episode 12", or empty if
                // none.
                String link = item.select("a").last().attr("href");
                String number = RegexUtilsKt.findMatch(item.selectFirst("span.ep").text(), "\\d+", "");
                episodes.add(new Episode(link, number, "", "", null, false));
            }
            anime.setEpisodes(episodes);
        } catch (Exception e) {
            // The anime is returned with whatever fields were set before the failure.
            ErrorLogger.logException(e);
        }
        return anime;
    }

    @Override
    public List<Episode> getEpisodes(Anime anime) {
        // Returns only what fetchAnimeDetails stored on the anime; no request is made here.
        return anime.getEpisodes();
    }

    @Override
    public List<Anime> searchAnime(String keyword) {
        ArrayList<Anime> results = new ArrayList<>();
        try {
            ResponseBody response = NwanimeClient.INSTANCE.getOrCreateApi().search(keyword, "1", NwanimeClient.INSTANCE.getBaseUrl()).execute().body();
            for (Element item : Jsoup.parse(response.string()).select("div.resultswrapper")) {
                String link = item.selectFirst("a").attr("href");
                String title = item.selectFirst("div.resultdetails").selectFirst("a").text();
                // The year is the first four-digit run in the result details text, or empty when
                // there is none.
                String year = RegexUtilsKt.findMatch(item.selectFirst("div.resultdetails").text(), "\\d{4}", "");
                AnimeSource source = getSource();
                // The link fills two constructor slots, and the source is set so the result can be
                // routed back to this loader.
                results.add(new Anime(link, title, "", false, "", "", 0, link, "", "", "", year, "", false, "", "",
                        "", new ArrayList<>(), new ArrayList<>(), "", "", "", source, 0L, "", "", false));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return results;
    }

    @Override
    public void emitEpisodeLinks(Episode episode, Anime anime, ObservableEmitter<List<LinkPlay>> emitter) {
        try {
            ResponseBody response = NwanimeClient.INSTANCE.getOrCreateApi().pageSync(episode.getUrl(), anime.getUrl()).execute().body();
            Element document = Jsoup.parse(response.string());
            // The current page's own iframe is emitted first.
            if (document.selectFirst("iframe") != null) {
                String iframe = document.selectFirst("iframe").attr("src");
                emitLinks(iframe, emitter);
            }
            // Other entries of the episode list point to pages with their own iframe.
            for (Element item : document.select("li.collection-item")) {
                Element anchor = item.selectFirst("a");
                if (anchor != null) {
                    String text = anchor.text();
                    // Entries labelled "NOW PLAYING" are skipped because their iframe was already
                    // handled above.
                    if (!text.contains("NOW PLAYING")) {
                        String episodeLink = anchor.attr("href");
                        NwanimeClient.Api api = NwanimeClient.INSTANCE.getOrCreateApi();
                        // Each other entry is fetched with the episode page as Referer; a failure
                        // here ends the loop, since the whole loop shares one try block.
                        ResponseBody innerResponse = api.pageSync(episodeLink, episode.getUrl()).execute().body();
                        Element innerIframe = Jsoup.parse(innerResponse.string()).selectFirst("iframe");
                        if (innerIframe != null) {
                            String src = innerIframe.attr("src");
                            emitLinks(src, emitter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void emitLinks(String url, ObservableEmitter<List<LinkPlay>> emitter) {
        String link = url;
        try {
            if (url.startsWith("//")) {
                link = "https:" + url;
            }
            // A link without "streaming.php" is emitted as is, labelled "[source code][host
            // code]".
            if (!link.contains("streaming.php")) {
                String label = "[" + getSource().getAnimeSourceCode() + "][" + RegexUtilsKt.extractHostCode(link) + "]";
                emitter.onNext(CollectionsKt.listOf(new LinkPlay(link, label, 0, 0, "", "", true, "", "", "", "", false,
                        false, java.util.Collections.emptyMap(), false)));
            } else {
                // The streaming page lists one player link per server.
                ResponseBody response = NwanimeClient.INSTANCE.getOrCreateApi().pageSync(link, link).execute().body();
                for (Element server : Jsoup.parse(response.string()).select("li.linkserver")) {
                    String video = server.attr("data-video");
                    if (video.length() > 0) {
                        if (video.startsWith("//")) {
                            video = "https:" + video;
                        }
                        String label = "[" + getSource().getAnimeSourceCode() + "][" + RegexUtilsKt.extractHostCode(video) + "]";
                        emitter.onNext(CollectionsKt.listOf(new LinkPlay(video, label, 0, 0, "", "", true, "", "", "", "", false,
                                false, java.util.Collections.emptyMap(), false)));
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // Logged after every call, whether or not links were found, using the URL as passed in
        // rather than the adjusted one.
        ErrorLogger.logMessage("NWANIME", url);
    }
}
