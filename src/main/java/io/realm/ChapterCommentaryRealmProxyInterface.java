/*
 * Declares the realmGet$ and realmSet$ accessor pairs that Realm proxy classes use to read and
 * write a chapter-commentary record's fields. The record holds a long id, string parent id,
 * category, bible name, book title and book category, and a list of Commentary objects.
 */
package io.realm;

import com.brametra.gillcommentary.common.model.Commentary;

public interface ChapterCommentaryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$icBibleName();
    public void realmSet$icBibleName(String value);
    public String realmGet$bookTitle();
    public void realmSet$bookTitle(String value);
    public String realmGet$bookCategory();
    public void realmSet$bookCategory(String value);
    /**
     * Returns a RealmList, so the Commentary entries are kept as a Realm-managed list.
     */
    public RealmList<Commentary> realmGet$listCommentary();
    public void realmSet$listCommentary(RealmList<Commentary> value);
}
