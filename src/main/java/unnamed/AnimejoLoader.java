/*
 * Scrapes an anime site through the Animejo API client into the app's Anime, Episode and LinkPlay
 * models. searchAnime turns result cards into Anime entries. fetchAnimeDetails fills in the year
 * and episode list from a detail page, and getEpisodes only returns that list, so details must be
 * fetched first. emitEpisodeLinks reads a JSON object embedded in an episode page and pushes
 * playable links to an RxJava emitter, passing loader-server embeds on to extractSources. Each
 * network method catches any Exception, logs it through ErrorLogger and keeps what it had built so
 * far.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import org.jsoup.Jsoup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Element;

import xyz.gl.animetl.api.AnimeSource;
import xyz.gl.animetl.api.animejo.Animejo;
import xyz.gl.animetl.model.Anime;
import xyz.gl.animetl.model.Episode;
import xyz.gl.animetl.model.LinkPlay;

public final class AnimejoLoader extends AnimeLoader {

    @Override
    public AnimeSource getSource() {
        return AnimeSource.ANIMEJO;
    }
    @Override
    public Anime fetchAnimeDetails(Anime  anime) {
        try {
            // execute() runs the request synchronously, so this method blocks its thread until the
            // detail page arrives; the base URL goes in as the second argument.
            ResponseBody body = Animejo.INSTANCE.getOrCreateApi().fetch(anime.getUrl(), Animejo.INSTANCE.getBaseUrl()).execute().body();
            Element document = Jsoup.parse(body.string());
            String rawDate = document.select("a.beta").text();
            // Keeps the first four-digit run in the a.beta text, so a date such as 'Apr 3, 2019'
            // yields '2019'.
            anime.setYear(RegexUtilsKt.findMatch(rawDate, "\\d{4}", ""));
            // The list is built in full before setEpisodes, so an exception mid-loop keeps the
            // earlier episode list even though the year may already be updated.
            List<Episode> episodes = new ArrayList<Episode>();
            for (Element it : document.select("div.episode-latest")) {
                String link = it.selectFirst("a").attr("href");
                // Only the digits after 'Episode ' become the name: a block reading 'Episode 12
                // Sub' gives '12'.
                String name = RegexUtilsKt.findGroup(it.text(), "Episode\\s(\\d+)", 1, "");
                episodes.add(new Episode(link, name, "", "", null, false));
            }
            anime.setEpisodes(episodes);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return anime;
    }
    @Override
    public void emitEpisodeLinks(Episode episode, Anime anime, ObservableEmitter<List<LinkPlay>> emitter) {
        try {
            // The anime page URL goes in as the second argument here, where the detail fetch
            // passes the base URL.
            ResponseBody page = Animejo.INSTANCE.getOrCreateApi().fetch(episode.getUrl(), anime.getUrl()).execute().body();
            // Captures from the first '{' after 'episode' to the last '}' on that same line, since
            // '.' does not cross line breaks; 'var episode = {"videos":[...]};' yields the object
            // literal.
            String rawJson = RegexUtilsKt.findGroup(page.string(), "episode[^\\{]+(\\{.+\\})", 1, "");
            JSONArray videos = new JSONObject(rawJson).getJSONArray("videos");
            int i = 0;
            // A missing id or host throws and ends the loop through the catch below; lists already
            // pushed stay delivered, and this method never completes the emitter.
            for (int size = videos.length(); i < size; i++) {
                JSONObject video = videos.getJSONObject(i);
                String id = video.getString("id");
                String host = video.getString("host");
                ErrorLogger.logMessage("ANIMEJO", host + " " + id);
                // Each known host turns the id into an embed URL; any other host is only logged by
                // the line above.
                if ("trollvid".equals(host)) {
                    String src = "https://mp4.sh/embed/" + id;
                    String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + host + "]";
                    String referer = episode.getUrl();
                    emitter.onNext(CollectionsKt.listOf(new LinkPlay(src, sourceName, 0, 0, "", referer, true, "", "", "", "", false, false, java.util.Collections.emptyMap(), false)));
                } else if ("vidstreaming".equals(host)) {
                    String src = "https://vidstreaming.io/streaming.php?id=" + id;
                    // The mirror page is fetched with the episode URL as second argument, and the
                    // data-video attribute of each li.linkserver entry is one server.
                    ResponseBody serverPage = Animejo.INSTANCE.getOrCreateApi().fetch(src, episode.getUrl()).execute().body();
                    Iterable<Element> servers = Jsoup.parse(serverPage.string()).select("li.linkserver");
                    for (Element element : servers) {
                        String embed = element.attr("data-video");
                        // Loader-server embeds are resolved by extractSources into direct file
                        // links, with the mirror URL as referer; other embeds are emitted as-is
                        // with an empty referer.
                        if (embed.contains("loadserver.php")) {
                            extractSources(embed, src, emitter);
                        } else {
                            String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + RegexUtilsKt.extractHostCode(embed) + "]";
                            emitter.onNext(CollectionsKt.listOf(new LinkPlay(embed, sourceName, 0, 0, "", "", true, "", "", "", "", false, false, java.util.Collections.emptyMap(), false)));
                        }
                    }
                } else if ("mp4upload".equals(host)) {
                    String src = "https://www.mp4upload.com/embed-" + id + ".html";
                    String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + host + "]";
                    String referer = episode.getUrl();
                    emitter.onNext(CollectionsKt.listOf(new LinkPlay(src, sourceName, 0, 0, "", referer, true, "", "", "", "", false, false, java.util.Collections.emptyMap(), false)));
                } else if ("xstreamcdn".equals(host)) {
                    String src = "https://feurl.com/v/" + id;
                    String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + host + "]";
                    String referer = episode.getUrl();
                    emitter.onNext(CollectionsKt.listOf(new LinkPlay(src, sourceName, 0, 0, "", referer, true, "", "", "", "", false, true, java.util.Collections.emptyMap(), false)));
                }
            }
        }catch (final Exception e) {
            ErrorLogger.logException(e);
        }
    }
    @Override
    public List<Episode> getEpisodes(Anime anime) {
        // Returns the list stored by fetchAnimeDetails, so without that call first it is whatever
        // the Anime already held.
        return anime.getEpisodes();
    }

    @Override
    public List<Anime> searchAnime(String keyword) {
        List<Anime> anime = new ArrayList<Anime>();
        try {
            // Every space becomes '+', case-sensitively, so 'one piece' is sent as 'one+piece'.
            ResponseBody body = Animejo.INSTANCE.getOrCreateApi()
                    .search(
                            StringsKt.replace(
                                    keyword,
                                    " ",
                                    "+",
                                    false
                            ),
                            Animejo.INSTANCE.getBaseUrl()
                    )
                    .execute()
                    .body();
            for (Element element : Jsoup.parse(body.string()).select("div#cons")) {
                String animeType = element.selectFirst("div.ep-type").text();
                String link = element.selectFirst("a").attr("href");
                String title = element.selectFirst("a#epilink").text();
                // Only the exact lower-case 'tv' counts, so 'TV' or 'movie' make the fourth Anime
                // argument true.
                boolean isTV = "tv".equals(animeType);
                AnimeSource animeSource = getSource();
                anime.add(
                        new Anime(
                                link,
                                title,
                                "",
                                !isTV,
                                "",
                                "", 0, link, "", "", "", "", "", false, "", "",
                                "", new ArrayList<>(), new ArrayList<>(), "", "", "",
                                animeSource,
                                0L, "", "", false)
                );
            }
        }catch (final Exception e) {
            ErrorLogger.logException(e);
        }
        return anime;
    }

    /**
     * Fetches a loader page, turns its JavaScript sources array into JSON and emits every file
     * link found there.
     */
    public final void extractSources(String url, String referer, ObservableEmitter<List<LinkPlay>> emitter) {
        try {
            ResponseBody body = Animejo.INSTANCE.getOrCreateApi().fetch(url, referer).execute().body();
            // Rewrites the script literal into JSON in four steps: [{file:'a',label:'HD'},]
            // becomes [{file:'a',label:'HD'}], then [{file:"a",label:"HD"}], then gets quoted file
            // and label keys.
            String rawSources = StringsKt.replace(
                    StringsKt.replace(
                            StringsKt.replace(
                                    StringsKt.replace(
                                            RegexUtilsKt.findGroup(
                                                    body.string(),
                                                    "sources:(\\[.+\\])",
                                                    1,
                                                    ""
                                            ),
                                            "},]",
                                            "}]",
                                            false
                                    ),
                                    "'",
                                    "\"",
                                    false
                            ),
                            "file:",
                            "\"file\":",
                            false
                    ),
                    "label:",
                    "\"label\":",
                    false
            );
            List<LinkPlay> linkPlays = new ArrayList<LinkPlay>();
            JSONArray sources = new JSONArray(rawSources);
            int i = 0;
            for (int size = sources.length(); i < size; i++) {
                JSONObject source = sources.getJSONObject(i);
                // A source without a file key throws, so nothing at all is emitted for this page.
                String link = source.getString("file");
                String sourceName = "[" + getSource().getAnimeSourceCode() + "][EB]";
                // The seventh LinkPlay argument is false for these direct files, while every embed
                // link in emitEpisodeLinks passes true.
                linkPlays.add(new LinkPlay(link, sourceName, 0, 0, "", "", false, "", "", "", "", false, false, java.util.Collections.emptyMap(), false));
            }
            // All links go out in one list, unlike the one-element lists emitted per link
            // elsewhere.
            emitter.onNext(linkPlays);
        }catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }
}
