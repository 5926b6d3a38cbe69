package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Media;
import localserver.Reply;
import localserver.Req;
import localserver.Router;

/**
 * The e-paper (数字报, data/epaper.json). "version" is the e-paper site the app shows (1 the new
 * one). "papers" {id, name} are the newspapers; "issues" {paperId, date, pages[]} their issues,
 * each page {id, verOfPage, thumbnail, articles[]} with articles {id, title, area, pics}: area is
 * the article's outline on the page as fractions of the page's width and height, which the page
 * list turns into pixels of the size the app asks for (HotAreaView's "x,y;x,y;..."). An article's
 * page is served under /epaper/content/&lt;id&gt;.
 */
public class EpaperArea extends Area {

    static final String CONTENT = "https://news.paper.example/epaper/content/";

    @Override
    public void register(Router r) {
        r.client("epaper/getEpaperVersion", this::version);
        r.path("/api/app/front/digit/paperList", this::paperList);
        r.path("/api/app/front/digit/dateList", this::dateList);
        r.path("/api/app/front/digit/pageList", this::pageList);
        r.prefix("/epaper/content/", this::content);
    }

    /** -> data.data.version (as JsonParser.isNewEpaperVersion reads it, a string). */
    private Reply version(Req req) {
        return Reply.ok(Json.obj("data", Json.obj("version", String.valueOf(Json.num(data(), "version", 0)))));
    }

    /** -> data[] {id, name}. */
    private Reply paperList(Req req) {
        return Reply.epaper(Json.open(list("papers")));
    }

    private List<JsonObject> issues(String paperId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject issue : Json.objects(list("issues"))) {
            if (Json.str(issue, "paperId", "").equals(paperId)) {
                out.add(issue);
            }
        }
        out.sort((a, b) -> Json.str(b, "date", "").compareTo(Json.str(a, "date", "")));
        return out;
    }

    /** paperId, number -> data[]: the paper's issue dates, newest first, at most number of them. */
    private Reply dateList(Req req) {
        if (Json.find(list("papers"), "id", req.str("paperId", "")) == null) {
            return Reply.json(Json.obj("resultCode", "-1", "message", "报纸不存在", "data", new JsonArray()));
        }
        JsonArray dates = new JsonArray();
        for (JsonObject issue : issues(req.str("paperId", ""))) {
            if (dates.size() < req.num("number", 16)) {
                dates.add(Json.str(issue, "date", ""));
            }
        }
        return Reply.epaper(dates);
    }

    /**
     * paperId, date, width, height -> data[] PagerVo {id, publishDate, verOfPage, orderOfPage,
     * thumbnailJpgPath, articles[] {id, title, coordinate, url, pics[] {picPath}}}.
     */
    private Reply pageList(Req req) {
        JsonObject issue = null;
        for (JsonObject i : issues(req.str("paperId", ""))) {
            if (Json.str(i, "date", "").equals(req.str("date", ""))) {
                issue = i;
            }
        }
        JsonArray pages = new JsonArray();
        if (issue == null) {
            return Reply.epaper(pages);
        }
        int width = req.num("width", 0);
        int height = req.num("height", 0);
        int order = 0;
        for (JsonObject page : Json.objects(Json.array(issue, "pages"))) {
            JsonArray articles = new JsonArray();
            for (JsonObject a : Json.objects(Json.array(page, "articles"))) {
                List<String> points = new ArrayList<>();
                for (JsonElement p : Json.array(a, "area")) {
                    JsonArray xy = p.getAsJsonArray();
                    points.add(Math.round(xy.get(0).getAsDouble() * width) + "," + Math.round(xy.get(1).getAsDouble() * height));
                }
                JsonArray pics = new JsonArray();
                for (JsonElement pic : Json.array(a, "pics")) {
                    pics.add(Json.obj("picPath", Media.img(pic.getAsString())));
                }
                articles.add(Json.obj("id", Json.num(a, "id", 0), "title", Json.str(a, "title", ""),
                        "coordinate", String.join(";", points), "url", CONTENT + Json.num(a, "id", 0), "pics", pics));
            }
            order++;
            pages.add(Json.obj("id", Json.str(page, "id", ""), "publishDate", Json.str(issue, "date", ""),
                    "verOfPage", Json.str(page, "verOfPage", ""), "orderOfPage", String.format("%02d", order),
                    "thumbnailJpgPath", Media.img(Json.str(page, "thumbnail", "")), "articles", articles));
        }
        return Reply.epaper(pages);
    }

    /** /epaper/content/&lt;id&gt;: an article's page. */
    private Reply content(Req req) {
        String id = req.path.substring(req.path.lastIndexOf('/') + 1);
        for (JsonObject issue : Json.objects(list("issues"))) {
            for (JsonObject page : Json.objects(Json.array(issue, "pages"))) {
                for (JsonObject a : Json.objects(Json.array(page, "articles"))) {
                    if (String.valueOf(Json.num(a, "id", 0)).equals(id)) {
                        String html = "<html><body><h1>" + Json.str(a, "title", "") + "</h1><p>" + Json.str(issue, "date", "")
                                + " " + Json.str(page, "verOfPage", "") + "</p></body></html>";
                        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return Reply.status(404, "no such article");
    }
}
