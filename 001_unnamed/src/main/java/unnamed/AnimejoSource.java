package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt__StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Element;

import xyz.gl.animetl.api.AnimeSource;
import xyz.gl.animetl.model.Anime;
import xyz.gl.animetl.model.Episode;
import xyz.gl.animetl.model.LinkPlay;

/**
 * Scrapes Animejo pages. Each public method logs and swallows its exceptions, then returns or
 * keeps whatever it has gathered so far.
 */
public final class AnimejoSource extends AnimeLoader {

    @Override
    public AnimeSource getSource() {
        return AnimeSource.ANIMEJO;
    }
    @Override
    public Anime fetchAnimeDetails(Anime  anime) {
        try {
            dh6 body = Animejo.Service.DefaultImpls.fetch$default(Animejo.Client.getInstance(), anime.getLink(), null, 2, null).execute().a();
            Element document = HtmlParser.parse(body.x());
            String rawDate = document.select("a.beta").text();
            // The year is the first run of four digits in the a.beta text. For example, "Aired
            // 2019" gives "2019".
            anime.setYear(RegexUtilsKt.findMatch(rawDate, "\\d{4}", null, 2, null));
            List<Episode> animes = new ArrayList<Episode>();
            for (Element it : document.select("div.episode-latest")) {
                String link = it.selectFirst("a").attr("href");
                // The episode name is only the number after "Episode ". For example, "Episode 12"
                // gives "12".
                String name = RegexUtilsKt.findGroup(it.text(), "Episode\\s(\\d+)", 1, null, 4, null);
                animes.add(new Episode(link, name, null, null, null, false, 60, null));
            }
            anime.setEpisodes(animes);
        }catch (Exception e){
            ErrorLogger.logError(e);
        }
        return anime;
    }
    @Override
    public void emitEpisodeLinks(Episode episode, Anime anime, pn5<List<LinkPlay>> emitter) {
        try {
            dh6 page = Animejo.Client.getInstance().fetch(episode.getLink(), anime.getLink()).execute().a();
            // Takes the text from the first "{" after "episode" up to the last "}" on the same
            // line. ".+" does not cross line breaks.
            String rawJson = RegexUtilsKt.findGroup(page.x(), "episode[^\\{]+(\\{.+\\})", 1, null, 4, null);
            JSONArray videos = new JSONObject(rawJson).getJSONArray("videos");
            int i = 0;
            for (int size = videos.length(); i < size; i++) {
                JSONObject video = videos.getJSONObject(i);
                String id = video.getString("id");
                String host = video.getString("host");
                ErrorLogger.log("ANIMEJO", host + " " + id);
                // Each known host maps the id to its own embed URL. Hosts not listed here are
                // skipped.
                if (yw5.a(host, "trollvid")) {
                    String src = "https://mp4.sh/embed/" + id;
                    String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + host + "]";
                    String referer = episode.getLink();
                    emitter.onNext(LinkPlayMapper.map(new LinkPlay(src, sourceName, 0, 0, null, referer, true, null, null, null, null, false, false, null, false, 32668, null)));
                } else if (yw5.a(host, "vidstreaming")) {
                    String src = "https://vidstreaming.io/streaming.php?id=" + id;
                    // vidstreaming needs a second fetch. Its server list mixes loadserver.php
                    // pages, which are parsed for sources, with plain embeds that are emitted as
                    // they are.
                    dh6 serverPage = Animejo.Client.getInstance().fetch(src, episode.getLink()).execute().a();
                    Iterable<Element> servers = HtmlParser.parse(serverPage.x()).select("li.linkserver");
                    for (Element element : servers) {
                        String embed = element.attr("data-video");
                        if (StringsKt__StringsKt.contains(embed, "loadserver.php", false)) {
                            extractSources(embed, src, emitter);
                        } else {
                            String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + RegexUtilsKt.extractHostCode(embed) + "]";
                            emitter.onNext(LinkPlayMapper.map(new LinkPlay(embed, sourceName, 0, 0, null, null, true, null, null, null, null, false, false, null, false, 32700, null)));
                        }
                    }
                } else if (yw5.a(host, "mp4upload")) {
                    String src = "https://www.mp4upload.com/embed-" + id + ".html";
                    String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + host + "]";
                    String referer = episode.getLink();
                    emitter.onNext(LinkPlayMapper.map(new LinkPlay(src, sourceName, 0, 0, null, referer, true, null, null, null, null, false, false, null, false, 32668, null)));
                } else if (yw5.a(host, "xstreamcdn")) {
                    String src = "https://feurl.com/v/" + id;
                    String sourceName = "[" + getSource().getAnimeSourceCode() + "][" + host + "]";
                    String referer = episode.getLink();
                    emitter.onNext(LinkPlayMapper.map(new LinkPlay(src, sourceName, 0, 0, null, referer, true, null, null, null, null, false, true, null, false, 28572, null)));
                }
            }
        }catch (final Exception e) {
            ErrorLogger.logError(e);
        }
    }
    @Override
    public List<Episode> getEpisodes(Anime anime) {
        return anime.getEpisodes();
    }

    @Override
    public List<Anime> searchAnime(String keyword) {
        List<Anime> anime = new ArrayList<Anime>();
        try {
            // Spaces in the keyword become "+", so "one piece" is sent as "one+piece".
            dh6 body = Animejo.Service.DefaultImpls
                    .search$default(
                            Animejo.Client.getInstance(),
                            StringUtils.replace(
                                    keyword,
                                    " ",
                                    "+",
                                    false,
                                    4,
                                    null
                            ),
                            null,
                            2,
                            null
                    )
                    .execute()
                    .a();
            for (Element element : HtmlParser.parse(body.x()).select("div#cons")) {
                String animeType = element.selectFirst("div.ep-type").text();
                String link = element.selectFirst("a").attr("href");
                String title = element.selectFirst("a#epilink").text();
                // The type must be exactly "tv", case-sensitive. The flag given to Anime is the
                // negation.
                boolean isTV = yw5.a(animeType, "tv");
                AnimeSource animeSource = getSource();
                anime.add(
                        new Anime(
                                link,
                                title,
                                "",
                                !isTV,
                                "",
                                null, 0, null, null, null, null, null, null, false, null, null,
                                null, null, null, null, null, null,
                                animeSource,
                                0L, null, null, false, 130023392, null
                        )
                );
            }
        }catch (final Exception e) {
            ErrorLogger.logError(e);
        }
        return anime;
    }

    /**
     * The sources block is a JavaScript literal, not JSON. The replacements convert it. For
     * example, [{file:'a.mp4',label:'HD'},] becomes [{"file":"a.mp4","label":"HD"}].
     */
    public final void extractSources(String url, String referer, pn5<List<LinkPlay>> emitter) {
        try {
            dh6 body = SourceApi.Client.getInstance().fetch(url, referer).execute().a();
            String rawSources = StringUtils.replace(
                    StringUtils.replace(
                            StringUtils.replace(
                                    StringUtils.replace(
                                            RegexUtilsKt.findGroup(
                                                    body.x(),
                                                    "sources:(\\[.+\\])",
                                                    1,
                                                    null,
                                                    4,
                                                    null
                                            ),
                                            "},]",
                                            "}]",
                                            false,
                                            4,
                                            null
                                    ),
                                    "'",
                                    "\"",
                                    false,
                                    4,
                                    null
                            ),
                            "file:",
                            "\"file\":",
                            false,
                            4,
                            null
                    ),
                    "label:",
                    "\"label\":",
                    false,
                    4,
                    null
            );
            List<LinkPlay> linkPlays = new ArrayList<LinkPlay>();
            JSONArray sources = new JSONArray(rawSources);
            int i = 0;
            for (int size = sources.length(); i < size; i++) {
                JSONObject source = sources.getJSONObject(i);
                String link = source.getString("file");
                // Every link from this path is tagged [EB] instead of with its real host.
                String sourceName = "[" + getSource().getAnimeSourceCode() + "][EB]";
                linkPlays.add(new LinkPlay(link, sourceName, 0, 0, null, null, false, null, null, null, null, false, false, null, false, 32764, null));
            }
            ps5 unit = ps5.a;
            // All sources go out in a single onNext. If any entry lacks "file", none of them are
            // emitted.
            emitter.onNext(linkPlays);
        }catch (Exception e) {
            ErrorLogger.logError(e);
        }

    }
}
