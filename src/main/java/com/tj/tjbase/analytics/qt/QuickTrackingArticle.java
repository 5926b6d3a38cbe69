/*
 * Holds the descriptive fields of one article as trimmed strings that are never null, and reports
 * which groups of fields are filled in, so callers can check completeness before using the values.
 */
package com.tj.tjbase.analytics.qt;

public final class QuickTrackingArticle {
    private final String name;
    private final String type;
    private final String id;
    private final String originality;
    private final String createDate;
    private final String author;
    private final String specialTopicName;

    public QuickTrackingArticle(String name,
                                String type,
                                String id,
                                String originality,
                                String createDate,
                                String author,
                                String specialTopicName) {
        this.name = normalize(name);
        this.type = normalize(type);
        this.id = normalize(id);
        this.originality = normalize(originality);
        this.createDate = normalize(createDate);
        this.author = normalize(author);
        this.specialTopicName = normalize(specialTopicName);
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public String getId() { return id; }
    public String getOriginality() { return originality; }
    public String getCreateDate() { return createDate; }
    public String getAuthor() { return author; }
    public String getSpecialTopicName() { return specialTopicName; }

    /**
     * True only when name, type and id are non-empty and originality exactly equals one of the two
     * accepted literals after trimming. Any other originality text, including empty, fails.
     */
    public boolean hasCoreFields() {
        return hasIdentityFields()
                && ("是".equals(originality) || "否".equals(originality));
    }

    public boolean hasIdentityFields() {
        return !name.isEmpty() && !type.isEmpty() && !id.isEmpty();
    }

    public boolean hasCreateDate() {
        return !createDate.isEmpty();
    }

    public boolean hasAuthor() {
        return !author.isEmpty();
    }

    /**
     * Turns null into the empty string and strips surrounding whitespace from anything else, so
     * the has-methods can rely on isEmpty without null checks. A value made only of spaces counts
     * as empty.
     */
    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
