package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt__StringsKt;

import org.jsoup.nodes.Element;

import xyz.gl.animetl.api.AnimeSource;
import xyz.gl.animetl.model.Anime;
import xyz.gl.animetl.model.Episode;
import xyz.gl.animetl.model.LinkPlay;

public final class NwanimeSource extends AnimeLoader {

    @Override
    public AnimeSource getSource() {
        return AnimeSource.NWANIME;
    }

    @Override
    public Anime loadDetail(Anime anime) {
        try {
            // Any failure is logged, and the anime is returned with whatever fields were already
            // set.
            Object response = NwanimeClient.Api.DefaultImpls.pageSync$default(NwanimeClient.INSTANCE.getOrCreateApi(), anime.getLink(), null, 2, null).execute().a();
            Element document = gt6.a(((dh6) response).x());
            String info = document.selectFirst("div.info").text();
            anime.setMovie(StringsKt__StringsKt.G(StringUtils.findGroup(info, "Type\\s([^\\s]+)", 1, null, 4, null), "Movie", false, 2, null));
            ArrayList<Episode> episodes = new ArrayList<>();
            for (Element item : document.select("div.video-item")) {
                // The href of the last anchor in each item is used.
                String link = item.select("a").last().attr("href");
                // Keeps the first digit run of the label, e.g. "Episode 12" gives "12".
                String number = StringUtils.findMatch(item.selectFirst("span.ep").text(), "\\d+", null, 2, null);
                episodes.add(new Episode(link, number, null, null, null, false, 60, null));
            }
            ps5 unit = ps5.a;
            anime.setEpisodeList(episodes);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return anime;
    }

    @Override
    public List<Episode> getEpisodes(Anime anime) {
        return anime.getEpisodeList();
    }

    @Override
    public List<Anime> searchAnime(String keyword) {
        ArrayList<Anime> results = new ArrayList<>();
        try {
            Object response = NwanimeClient.Api.DefaultImpls.search$default(NwanimeClient.INSTANCE.getOrCreateApi(), keyword, null, null, 6, null).execute().a();
            for (Element item : gt6.a(((dh6) response).x()).select("div.resultswrapper")) {
                String link = item.selectFirst("a").attr("href");
                String title = item.selectFirst("div.resultdetails").selectFirst("a").text();
                // Keeps the first four-digit run, e.g. "TV 2019 Ongoing" gives "2019".
                String year = StringUtils.findMatch(item.selectFirst("div.resultdetails").text(), "\\d{4}", null, 2, null);
                AnimeSource source = getSource();
                results.add(new Anime(link, title, "", false, "", null, 0, null, null, null, null, year, null, false, null, null,
                        null, null, null, null, null, null, source, 0L, null, null, false, 130021344, null));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return results;
    }

    @Override
    public void emitEpisodeLinks(Episode episode, Anime anime, pn5<List<LinkPlay>> emitter) {
        try {
            // The episode page is requested with the anime page as referer.
            Object response = NwanimeClient.INSTANCE.getOrCreateApi().pageSync(episode.getLink(), anime.getLink()).execute().a();
            Element document = gt6.a(((dh6) response).x());
            if (document.selectFirst("iframe") != null) {
                String iframe = document.selectFirst("iframe").attr("src");
                emitLinks(iframe, emitter);
            }
            // Other entries of the episode list point to pages with their own iframe.
            for (Element item : document.select("li.collection-item")) {
                Element anchor = item.selectFirst("a");
                if (anchor != null) {
                    String text = anchor.text();
                    // The NOW PLAYING entry is skipped because this page's own iframe was handled
                    // above.
                    if (!StringsKt__StringsKt.G(text, "NOW PLAYING", false, 2, null)) {
                        String episodeLink = anchor.attr("href");
                        NwanimeClient.Api api = NwanimeClient.INSTANCE.getOrCreateApi();
                        // Each listed entry costs one more request, sent with the current episode
                        // page as referer.
                        Object innerResponse = api.pageSync(episodeLink, episode.getLink()).execute().a();
                        Element innerIframe = gt6.a(((dh6) innerResponse).x()).selectFirst("iframe");
                        if (innerIframe != null) {
                            String src = innerIframe.attr("src");
                            emitLinks(src, emitter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The first failure ends the loop; links already emitted stay emitted.
            ErrorLogger.logException(e);
        }
    }

    public final void emitLinks(String url, pn5<List<LinkPlay>> emitter) {
        String link = url;
        try {
            if (pz5.B(url, "//", false, 2, null)) {
                link = "https:" + url;
            }
            // Any other URL is emitted as a single link labelled "[source code][domain]".
            if (!StringsKt__StringsKt.G(link, "streaming.php", false, 2, null)) {
                String label = "[" + getSource().getAnimeSourceCode() + "][" + StringUtils.getDomain(link) + "]";
                emitter.onNext(gt5.b(new LinkPlay(link, label, 0, 0, null, null, true, null, null, null, null, false,
                        false, null, false, 32700, null)));
            } else {
                // The streaming page lists one player link per server.
                Object response = NwanimeClient.INSTANCE.getOrCreateApi().pageSync(link, link).execute().a();
                for (Element server : gt6.a(((dh6) response).x()).select("li.linkserver")) {
                    String video = server.attr("data-video");
                    // Servers with an empty data-video are skipped.
                    if (video.length() > 0) {
                        if (pz5.B(video, "//", false, 2, null)) {
                            video = "https:" + video;
                        }
                        String label = "[" + getSource().getAnimeSourceCode() + "][" + StringUtils.getDomain(video) + "]";
                        emitter.onNext(gt5.b(new LinkPlay(video, label, 0, 0, null, null, true, null, null, null, null, false,
                                false, null, false, 32700, null)));
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // Runs after success and failure alike, and logs the URL as passed in, without the https:
        // prefix.
        ErrorLogger.log("NWANIME", url);
    }
}
