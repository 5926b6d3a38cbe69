package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;
import localserver.Store;

/**
 * Study (我的学习, data/study.json). "items" are the study tasks, in MineStudyBean's keys: type 0
 * an article to read (contentId, contentType, duration in minutes, score for reading it), type 1 a
 * quiz (contentId: a questionnaire of the survey area marked "_study", score: its full marks).
 * "_learned" {memberId, contentId, date} are the articles a member has finished reading
 * (finishStudy). A quiz is finished once the member's answer is among the questionnaire's
 * "_answers" (SurveyArea's addQuestionAnswer); it earns that answer's score. "_opened" {memberId,
 * questionnaireId, time (ms)}: when a member opened a quiz, for the time its answer took. The quiz
 * pages read their extra keys through {@link #opened}, {@link #subjectKeys} and {@link #result},
 * which SurveyArea calls.
 */
public class StudyArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listStudyContent", this::listStudyContent);
        r.client("finishStudy", this::finishStudy);
        r.client("listStudyScore", this::listStudyScore);
    }

    // ---- the quiz keys (called by SurveyArea for questionnaires marked "_study") ----

    /** The member's answer of a questionnaire, or null. */
    static JsonObject answerOf(JsonObject survey, int memberId) {
        for (JsonObject a : Json.objects(Json.array(survey, "_answers"))) {
            if (memberId > 0 && Json.num(a, "memberId", 0) == memberId) {
                return a;
            }
        }
        return null;
    }

    /** The value the member gave a subject (its subtopic_id) in an answer's values, or null. */
    private static JsonElement given(JsonElement values, JsonObject subject) {
        if (values != null && values.isJsonArray()) {
            for (JsonElement v : values.getAsJsonArray()) {
                if (v.isJsonObject() && Json.num(v.getAsJsonObject(), "subtopic_id", 0) == Json.num(subject, "subjectId", 0)) {
                    return v.getAsJsonObject().get("value");
                }
            }
        }
        return null;
    }

    /** The option ids ("1,2" or ["1","2"]) or the blanks' answers ([{answer}]) of a value. */
    private static List<String> parts(JsonElement value) {
        List<String> out = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(e.isJsonObject() ? Json.str(e.getAsJsonObject(), "answer", "") : e.getAsString());
            }
        } else if (value != null && value.isJsonPrimitive()) {
            for (String s : value.getAsString().split(",")) {
                out.add(s);
            }
        }
        return out;
    }

    /** The right answer of a subject: its "_right" option ids, or a fill-in's "_rightAnswers". */
    private static List<String> rightParts(JsonObject subject) {
        List<String> out = new ArrayList<>();
        if (Json.num(subject, "type", 3) == 3) {
            for (JsonElement e : Json.array(subject, "_rightAnswers")) {
                out.add(e.getAsString());
            }
        } else {
            for (JsonObject o : Json.objects(Json.array(subject, "options"))) {
                if (Json.flag(o, "_right", false)) {
                    out.add(String.valueOf(Json.num(o, "itemId", 0)));
                }
            }
        }
        return out;
    }

    /** A key as TiListBean reads it: {value: "id,id"} for options, {valueList: [{answer}]} for blanks. */
    private static JsonObject key(JsonObject subject, List<String> parts) {
        if (Json.num(subject, "type", 3) != 3) {
            return Json.obj("value", String.join(",", parts));
        }
        JsonArray list = new JsonArray();
        for (String p : parts) {
            list.add(Json.obj("answer", p));
        }
        return Json.obj("valueList", list);
    }

    /**
     * A quiz subject for the member: isAnswer (answered), isEndAnswer (answered, or the quiz is
     * over), and once ended the rightKey and the member's selfKey.
     */
    static void subjectKeys(JsonObject survey, JsonObject subject, JsonObject item, int memberId) {
        if (!Json.flag(survey, "_study", false)) {
            return;
        }
        JsonObject answer = answerOf(survey, memberId);
        boolean ended = answer != null || Json.num(survey, "status", 2) == 3;
        item.addProperty("isAnswer", answer != null);
        item.addProperty("isEndAnswer", ended);
        if (ended) {
            item.add("rightKey", key(subject, rightParts(subject)));
            item.add("selfKey", key(subject, parts(answer == null ? null : given(answer.get("values"), subject))));
        }
    }

    /** The member opens a quiz (its subjects): from now on the answer's time is counted. */
    static void opened(Store store, JsonObject survey, int memberId) {
        if (Json.flag(survey, "_study", false) && memberId > 0) {
            Json.array(store.area("study"), "_opened").add(Json.obj("memberId", memberId,
                    "questionnaireId", Json.num(survey, "id", 0), "time", System.currentTimeMillis()));
        }
    }

    /**
     * The quiz's result for AnswerFinishActivity: rightNumber, wrongNumber, accuracy, portraitUrl,
     * studyDuration (from the member's last opening of the quiz to this answer).
     */
    static void result(Store store, JsonObject survey, JsonElement values, JsonObject member, JsonObject out) {
        if (!Json.flag(survey, "_study", false)) {
            return;
        }
        int right = 0;
        List<JsonObject> subjects = Json.objects(Json.array(survey, "subjects"));
        for (JsonObject subject : subjects) {
            List<String> mine = parts(given(values, subject));
            List<String> want = rightParts(subject);
            if (Json.num(subject, "type", 3) != 3) {
                mine.sort(null);
                want.sort(null);
            }
            right += mine.equals(want) ? 1 : 0;
        }
        out.addProperty("rightNumber", right);
        out.addProperty("wrongNumber", subjects.size() - right);
        out.addProperty("accuracy", subjects.isEmpty() ? "0%" : right * 100 / subjects.size() + "%");
        out.addProperty("portraitUrl", member == null ? "" : Json.str(member, "resourceUrl", ""));
        long since = System.currentTimeMillis();
        for (JsonObject o : Json.objects(Json.array(store.area("study"), "_opened"))) {
            if (Json.num(o, "memberId", 0) == Json.num(member, "id", 0) && Json.num(o, "questionnaireId", 0) == Json.num(survey, "id", 0)) {
                since = Json.longNum(o, "time", since);
            }
        }
        long seconds = (System.currentTimeMillis() - since) / 1000;
        out.addProperty("studyDuration", seconds / 60 + "分" + seconds % 60 + "秒");
    }

    // ---- the study list ----

    private JsonObject survey(int id) {
        return Json.find(Json.array(store().area("survey"), "surveys"), "id", id);
    }

    private boolean learned(int memberId, int contentId) {
        for (JsonObject l : Json.objects(list("_learned"))) {
            if (Json.num(l, "memberId", 0) == memberId && Json.num(l, "contentId", 0) == contentId) {
                return true;
            }
        }
        return false;
    }

    /** A task for the member: isEndStudy (read / answered), status (a quiz's: 3 over), score (earned once done). */
    private JsonObject view(JsonObject item, int memberId) {
        JsonObject v = Json.open(item);
        if (Json.num(item, "type", 0) == 1) {
            JsonObject quiz = survey(Json.num(item, "contentId", 0));
            JsonObject answer = quiz == null ? null : answerOf(quiz, memberId);
            v.addProperty("status", quiz == null ? 3 : Json.num(quiz, "status", 2));
            v.addProperty("isEndStudy", answer != null ? 1 : 0);
            if (answer != null) {
                v.addProperty("score", Json.num(answer, "score", 0));
            }
        } else {
            v.addProperty("status", 2);
            v.addProperty("isEndStudy", learned(memberId, Json.num(item, "contentId", 0)) ? 1 : 0);
        }
        return v;
    }

    /** userId, flag 1 (every kind: the 学习 tab) or type (0 articles, 1 quizzes: the 答题 tab), pageNo -> data[]. */
    private Reply listStudyContent(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        boolean all = req.num("flag", 0) == 1;
        int type = req.num("type", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objects(list("items"))) {
            if (all || Json.num(item, "type", 0) == type) {
                items.add(view(item, memberId));
            }
        }
        return Reply.ok(Json.arr(Paging.page(items, req)));
    }

    /** contentId, contentType, userId: the member has read a study article (once). */
    private Reply finishStudy(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        int contentId = req.num("contentId", 0);
        JsonObject item = null;
        for (JsonObject i : Json.objects(list("items"))) {
            if (Json.num(i, "type", 0) == 0 && Json.num(i, "contentId", 0) == contentId) {
                item = i;
            }
        }
        if (item == null) {
            return Reply.fail("不是学习内容");
        }
        if (!learned(memberId, contentId)) {
            list("_learned").add(Json.obj("memberId", memberId, "contentId", contentId,
                    "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
        return Reply.ok(new JsonObject(), "学习完成");
    }

    /**
     * userId, pageNo -> {suc, message, studyScore, totalTime, data[]{title, date, score,
     * duration}}: the articles read (their score and minutes) and the quizzes answered (the score
     * earned), newest first.
     */
    private Reply listStudyScore(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> records = new ArrayList<>();
        int total = 0;
        int minutes = 0;
        for (JsonObject item : Json.objects(list("items"))) {
            int contentId = Json.num(item, "contentId", 0);
            if (Json.num(item, "type", 0) == 0) {
                for (JsonObject l : Json.objects(list("_learned"))) {
                    if (Json.num(l, "memberId", 0) == memberId && Json.num(l, "contentId", 0) == contentId) {
                        int score = Json.num(item, "score", 0);
                        total += score;
                        minutes += Json.num(item, "duration", 0);
                        records.add(Json.obj("title", Json.str(item, "title", ""), "date", Json.str(l, "date", ""),
                                "score", score, "duration", Json.num(item, "duration", 0) + "分钟"));
                    }
                }
            } else {
                JsonObject quiz = survey(contentId);
                JsonObject answer = quiz == null ? null : answerOf(quiz, memberId);
                if (answer != null) {
                    int score = Json.num(answer, "score", 0);
                    total += score;
                    records.add(Json.obj("title", Json.str(item, "title", ""), "date", Json.str(answer, "_date", ""),
                            "score", score, "duration", ""));
                }
            }
        }
        records.sort((a, b) -> Json.str(b, "date", "").compareTo(Json.str(a, "date", "")));
        return Reply.ok(Json.arr(Paging.page(records, req))).with("studyScore", Json.of(total)).with("totalTime", Json.of(minutes + "分钟"));
    }
}
