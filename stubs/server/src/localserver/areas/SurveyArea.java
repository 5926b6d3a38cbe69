package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * Questionnaires (data/survey.json). "surveys" in the shape the survey parsers read
 * ("surveyDefaults" fill the keys a record leaves out; status 1 not started / 2 going on / 3 over;
 * involvementNumber: the most answers taken, 0 no limit; isMultiagent: the member first picks
 * what to rate from "mainbodies"; isMemberInfo: asks "memberFields" first; isGrade: an answer
 * scores the "score" of each subject answered with its "_right" option, drawMingrade or more
 * earns the relatedGradeDrawid raffle). "_answers" {questionAnswerId, memberId, mainbodyId,
 * values, memberInfo, score} are the answers taken: a member answers once (once per rated
 * body of a multi-body questionnaire).
 */
public class SurveyArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listQuestionnaireByCode", this::list);
        r.client("getQuestionnaireDetail", this::detail);
        r.client("getCustomMemberFields", this::memberFields);
        r.client("getMainbodyList", this::mainbodies);
        r.client("getQuestionnaireSubjects", this::subjects);
        r.client("addQuestionAnswer", this::answer);
    }

    /** The questionnaire with its defaults filled in (the stored record for changes: raw). */
    private JsonObject survey(int id) {
        JsonObject raw = Json.find(list("surveys"), "id", id);
        if (raw == null) {
            return null;
        }
        JsonObject out = object("surveyDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : raw.entrySet()) {
            out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    private int participants(JsonObject survey) {
        return Json.num(survey, "_participants", 0) + Json.array(survey, "_answers").size();
    }

    private Reply list(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject raw : Json.objects(list("surveys"))) {
            if (Json.flag(raw, "_study", false)) {
                continue; // a study quiz (StudyArea) is listed in 我的学习
            }
            JsonObject s = survey(Json.num(raw, "id", 0));
            items.add(Json.obj("id", Json.num(s, "id", 0), "title", Json.str(s, "title", ""),
                    "startTime", Json.str(s, "startTime", ""), "endTime", Json.str(s, "endTime", ""),
                    "focusThumbnail", Json.str(s, "focusThumbnail", ""), "status", Json.num(s, "status", 2),
                    "isDraw", Json.flag(s, "isSubmitDraw", false) || Json.flag(s, "isGrade", false) && Json.num(s, "relatedGradeDrawid", 0) > 0));
        }
        return Reply.ok(Json.obj("list", Json.arr(Paging.page(items, req))));
    }

    private Reply detail(Req req) {
        JsonObject s = survey(req.num("questionnaireId", 0));
        if (s == null) {
            return Reply.fail("问卷不存在");
        }
        JsonObject out = Json.open(s);
        out.remove("subjects");
        out.remove("mainbodies");
        out.remove("memberFields");
        out.addProperty("participateNumber", participants(s));
        return Reply.ok(out);
    }

    private Reply memberFields(Req req) {
        JsonObject s = survey(req.num("questionnaireId", 0));
        if (s == null) {
            return Reply.fail("问卷不存在");
        }
        JsonObject fields = Json.object(s, "memberFields").deepCopy();
        fields.addProperty("questionnaireId", Json.num(s, "id", 0));
        return Reply.ok(fields);
    }

    private Reply mainbodies(Req req) {
        JsonObject s = survey(req.num("questionnaireId", 0));
        return s == null ? Reply.fail("问卷不存在") : Reply.ok(Json.obj("list", Json.array(s, "mainbodies").deepCopy()));
    }

    private Reply subjects(Req req) {
        JsonObject s = survey(req.num("questionnaireId", 0));
        if (s == null) {
            return Reply.fail("问卷不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject subject : Json.objects(Json.array(s, "subjects"))) {
            JsonObject item = Json.open(subject);
            item.addProperty("questionnaireId", Json.num(s, "id", 0));
            StudyArea.subjectKeys(s, subject, item, Session.memberId(store(), req));
            out.add(item);
        }
        StudyArea.opened(store(), s, Session.memberId(store(), req));
        return Reply.ok(Json.obj("list", out));
    }

    /** The ids a subject's answer chose (one, or an array of them). */
    private static List<String> chosen(JsonElement value) {
        List<String> out = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(e.isJsonObject() ? Json.str(e.getAsJsonObject(), "answer", "") : e.getAsString());
            }
        } else if (value != null && value.isJsonPrimitive()) {
            out.add(value.getAsString());
        }
        return out;
    }

    /**
     * questionnaireId, memberId, mainbodyId (a multi-body questionnaire's rated body),
     * subjectValue [{subtopic_id, value}] (an option id, option ids, or text), memberInfo -> the
     * answer: data {questionAnswerId, isGrade, score, isDrawRaffle, raffleId, raffleForm}.
     * Refused: not going on, full, answered before, a subject left out or an unknown option.
     */
    private Reply answer(Req req) {
        int id = req.num("questionnaireId", 0);
        JsonObject s = survey(id);
        JsonObject raw = Json.find(list("surveys"), "id", id);
        int memberId = Session.memberId(store(), req);
        if (s == null) {
            return Reply.fail("问卷不存在");
        }
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        if (Json.num(s, "status", 2) != 2) {
            return Reply.fail("问卷不在进行中");
        }
        int limit = Json.num(s, "involvementNumber", 0);
        if (limit > 0 && participants(s) >= limit) {
            return Reply.fail("参与人数已经到达上限");
        }
        int mainbodyId = req.num("mainbodyId", 0);
        for (JsonObject a : Json.objects(Json.array(s, "_answers"))) {
            if (Json.num(a, "memberId", 0) == memberId && Json.num(a, "mainbodyId", 0) == mainbodyId) {
                return Reply.fail("您已经参与过该问卷");
            }
        }
        JsonElement values = req.jsonParam("subjectValue");
        if (values == null || !values.isJsonArray()) {
            return Reply.fail("答案不完整");
        }
        int score = 0;
        for (JsonObject subject : Json.objects(Json.array(s, "subjects"))) {
            JsonObject given = null;
            for (JsonElement v : values.getAsJsonArray()) {
                if (v.isJsonObject() && Json.num(v.getAsJsonObject(), "subtopic_id", 0) == Json.num(subject, "subjectId", 0)) {
                    given = v.getAsJsonObject();
                }
            }
            List<String> ids = chosen(given == null ? null : given.get("value"));
            if (ids.isEmpty() || ids.get(0).trim().isEmpty()) {
                return Reply.fail("请回答：" + Json.str(subject, "title", ""));
            }
            if (Json.num(subject, "type", 3) == 1 || Json.num(subject, "type", 3) == 2) {
                boolean right = true;
                for (String option : String.join(",", ids).split(",")) {
                    JsonObject o = Json.find(Json.array(subject, "options"), "itemId", option);
                    if (o == null) {
                        return Reply.fail("选项不存在");
                    }
                    right &= Json.flag(o, "_right", false);
                }
                score += right ? Json.num(subject, "score", 0) : 0;
            }
        }
        boolean grade = Json.flag(s, "isGrade", false);
        int raffleId = Json.flag(s, "isSubmitDraw", false) ? Json.num(s, "relatedSubmitDrawid", 0)
                : grade && score >= Json.num(s, "drawMingrade", 0) ? Json.num(s, "relatedGradeDrawid", 0) : 0;
        JsonArray answers = Json.array(raw, "_answers");
        int answerId = Json.nextId(answers, "questionAnswerId");
        answers.add(Json.obj("questionAnswerId", answerId, "memberId", memberId, "mainbodyId", mainbodyId,
                "values", values, "memberInfo", req.str("memberInfo", ""), "score", score,
                "_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        JsonObject result = Json.obj("questionAnswerId", answerId, "isGrade", grade, "score", grade ? score : 0,
                "isDrawRaffle", raffleId > 0, "raffleId", raffleId, "raffleForm", raffleId > 0 ? 1 : 0);
        StudyArea.result(store(), s, values, Session.member(store(), req), result);
        return Reply.ok(result, "提交成功");
    }
}
