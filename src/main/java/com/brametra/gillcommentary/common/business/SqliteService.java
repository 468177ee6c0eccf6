/*
 * Reads Bible books, verses and commentary records from the default Realm and turns them into the
 * plain model objects the screens use: Book, Chap, DailyVerse, MyProgress and Comment. Every
 * method except getListComment opens a Realm instance, queries it, copies the needed fields into
 * new objects, and closes the instance in a finally block, so callers get no Realm-managed objects
 * back. Several numeric fields are stored as strings and parsed with Integer.valueOf or
 * Long.valueOf. Lookups are assumed to find a row; only getBookFromName returns null for a missing
 * match.
 */
package com.brametra.gillcommentary.common.business;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.brametra.gillcommentary.common.model.BibleBook;
import com.brametra.gillcommentary.common.model.BibleVerse;
import com.brametra.gillcommentary.common.model.ChapterCommentary;
import com.brametra.gillcommentary.common.model.Commentary;
import com.brametra.gillcommentary.common.util.RandomUtil;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.bookprogress.model.MyProgress;
import com.brametra.gillcommentary.screen.home.model.DailyVerse;
import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.gillcommentary.screen.read.presenter.model.Chap;
import com.brametra.gillcommentary.screen.top.model.Comment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SqliteService {

    private static SQLiteOpenHelper sSqliteConnection;
    private static SqliteService sInstance;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards; the
     * context parameter is not read.
     */
    public static SqliteService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SqliteService();
        }

        return sInstance;
    }

    /**
     * Builds the home screen's default chapter from the first BibleBook row: that book's fields
     * plus the text of the verses whose verseId is 1 through 5, labelled as chapter "1".
     */
    public HomeDisplayingChapter getDefaultChapter() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Book book;
            // Requires at least one BibleBook; findFirst returns null on an empty table, and the
            // next line then throws NullPointerException.
            BibleBook bibleBook = realm.where(BibleBook.class).findFirst();
            String bookName = bibleBook.getBookTitle();
            String bookId = String.valueOf(bibleBook.getBookId());
            String mapBook = bibleBook.getIcBibleName();
            String description = bibleBook.getCategory();
            // Category and chapter count are stored as strings; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            int bookNumber = Integer.valueOf(bibleBook.getBookCategory());
            int numberOfChapter = Integer.valueOf(bibleBook.getNumberOfChapter());

            // The verseId range is inclusive and not restricted to this book, so the preview is
            // whichever verses carry ids 1 to 5 in the whole table.
            RealmResults<BibleVerse> bibleVerses = realm.where(BibleVerse.class)
                    .between("verseId", 1, 5)
                    .findAll();
            StringBuilder verses = new StringBuilder();
            // Each verse is followed by a space, so the text ends with one trailing space; no
            // matching verses give an empty string.
            for (BibleVerse verse : bibleVerses) {
                verses.append(verse.getVerse()).append(" ");
            }

            // The empty list fills the slot that getProgress fills with saved completed chapters;
            // no saved progress is read here.
            book = new Book(numberOfChapter, new ArrayList<Integer>(), bookId, bookName, mapBook, bookNumber, description);
            return new HomeDisplayingChapter(book, verses.toString(), "1");
        } finally {
            realm.close();
        }
    }

    /**
     * Looks up one book by numeric id; bookId must parse as an int, and an unknown id leaves
     * bibleBook null so building the Book throws.
     */
    public Book getBook(String bookId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            BibleBook bibleBook = realm.where(BibleBook.class).equalTo("bookId", Integer.valueOf(bookId)).findFirst();
            return new Book(Integer.valueOf(bibleBook.getNumberOfChapter()), new ArrayList<Integer>(),
                    String.valueOf(bibleBook.getBookId()), bibleBook.getBookTitle(), bibleBook.getIcBibleName(),
                    Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory());
        } finally {
            realm.close();
        }
    }

    /**
     * Collects the verse texts of one chapter in Realm's result order; bookId is parsed as a long
     * while chapterNumber is matched as the stored string, so "01" and "1" are different chapters.
     */
    public Chap getChap(String bookId, String chapterNumber) {
        Chap chap = new Chap();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleVerse> bibleVerses = realm.where(BibleVerse.class)
                    .equalTo("bookId", Long.valueOf(bookId))
                    .and()
                    .equalTo("chapterNumber", chapterNumber)
                    .findAll();
            for (BibleVerse bibleVerse : bibleVerses) {
                String verse = bibleVerse.getVerse();
                chap.getListVeser().add(verse);
            }
            // An empty match still returns a Chap with both ids set and an empty verse list.
            chap.setBookId(bookId);
            chap.setChapterOrder(chapterNumber);
        } finally {
            realm.close();
        }
        return chap;
    }

    /**
     * Splits all verses of a book into one Chap per consecutive run of equal chapterNumber, in
     * query order, and stamps each with the passed book fields. Example: chapter numbers "1", "1",
     * "2" give a Chap for 1 with two verses and a Chap for 2 with one.
     */
    public List<Chap> getListChap(String bookId, String bookName, String mapBook, String keyBook, String bookCategory) {
        List<Chap> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleVerse> bibleVerses = realm.where(BibleVerse.class)
                    .equalTo("bookId", Integer.valueOf(bookId))
                    .findAll();
            Chap chap = new Chap();
            // Seeds the run with the first verse's chapter; a book with no verses makes get(0)
            // fail before the loop starts.
            String currentChapterNumber = bibleVerses.get(0).getChapterNumber();
            for (int i = 0; i < bibleVerses.size(); i++) {
                BibleVerse bibleVerse = bibleVerses.get(i);
                String chapterNumber = bibleVerse.getChapterNumber();
                // A null chapterNumber never matches, so each such verse starts its own Chap; a
                // chapter number that reappears after a different one also starts a new Chap
                // rather than joining the earlier one.
                if (chapterNumber != null && chapterNumber.equals(currentChapterNumber)) {
                    String verse = bibleVerse.getVerse();
                    chap.getListVeser().add(verse);
                } else {
                    // On a chapter change the finished run is stamped with the previous chapter
                    // number and stored before the new run starts with this verse.
                    chap.setBookId(bookId);
                    chap.setChapterOrder(currentChapterNumber);
                    chap.setBookName(bookName);
                    chap.setIcBibleName(mapBook);
                    chap.setMode(keyBook);
                    chap.setCategory(bookCategory);
                    list.add(chap);
                    chap = new Chap();
                    String verse = bibleVerse.getVerse();
                    chap.getListVeser().add(verse);
                    currentChapterNumber = chapterNumber;
                }
                // The last verse closes the current run, whether it joined it or opened it.
                if (i == bibleVerses.size() - 1) {
                    chap.setBookId(bookId);
                    chap.setChapterOrder(currentChapterNumber);
                    chap.setBookName(bookName);
                    chap.setIcBibleName(mapBook);
                    chap.setMode(keyBook);
                    chap.setCategory(bookCategory);
                    list.add(chap);
                }
            }
        } finally {
            realm.close();
        }
        return list;
    }

    /**
     * Returns one Book per BibleBook row, in Realm's result order, each with an empty
     * completed-chapter list.
     */
    public List<Book> getAllListBook() {
        List<Book> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> bibleBooks = realm.where(BibleBook.class).findAll();
            for (BibleBook bibleBook : bibleBooks) {
                list.add(new Book(Integer.valueOf(bibleBook.getNumberOfChapter()), new ArrayList<Integer>(),
                        String.valueOf(bibleBook.getBookId()), bibleBook.getBookTitle(), bibleBook.getIcBibleName(),
                        Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory()));
            }
        } finally {
            realm.close();
        }
        return list;

    }

    /**
     * Picks random books and one random verse from each for the daily-verse list; 8 positions are
     * requested from RandomUtil, and one DailyVerse is built for each id it returns.
     */
    public List<DailyVerse> getListRandomDailyVerse() {
        List<DailyVerse> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> bibleBooks = realm.where(BibleBook.class).findAll();
            // The first and last rows' ids bound the random range; every id drawn must match a
            // book with at least one verse, or the findFirst or get below fails.
            int firstBookId = bibleBooks.get(0).getBookId();
            int lastBookId = bibleBooks.get(bibleBooks.size() - 1).getBookId();
            List<Integer> randomBookIds = RandomUtil.getmInstance().getListRandomPosition(bibleBooks.size(),
                    firstBookId, lastBookId, 8);
            for (int i = 0; i < randomBookIds.size(); i++) {
                BibleBook bibleBook = realm.where(BibleBook.class).equalTo("bookId", randomBookIds.get(i)).findFirst();
                RealmResults<BibleVerse> bibleVerses = realm.where(BibleVerse.class)
                        .equalTo("bookId", randomBookIds.get(i)).findAll();
                // Asks for one index between 0 and size - 1 of this book's verses; only the first
                // returned value is used.
                List<Integer> randomIndexOfRandomBook = RandomUtil.getmInstance().getListRandomPosition
                        (bibleVerses.size(), 0, bibleVerses.size() - 1, 1);
                BibleVerse randomVerseOfRandomBook = bibleVerses.get(randomIndexOfRandomBook.get(0));
                DailyVerse dailyVerse = new DailyVerse(randomVerseOfRandomBook.getChapterNumber(),
                        randomVerseOfRandomBook.getPosition(),
                        randomVerseOfRandomBook.getVerse(), bibleBook.getBookTitle(),
                        bibleBook.getIcBibleName(), bibleBook.getCategory(),
                        Integer.valueOf(bibleBook.getBookCategory()), String.valueOf(bibleBook.getBookId()));
                list.add(dailyVerse);
            }
        } finally {
            realm.close();
        }
        return list;
    }

    /**
     * Groups all books for the progress screen into two maps. hashMapQueues maps each category
     * description to the books of one consecutive run with that description.
     * hashMapGroupDescription maps each book-category number to the descriptions of its runs, in
     * order. Each Book carries the completed chapters saved in SavePrefUtil.
     */
    public MyProgress getProgress() {
        HashMap<String, List<String>> hashMapGroupDescription = new HashMap<>();
        HashMap<String, List<Book>> hashMapQueues = new HashMap<>();
        List<String> listQueues = new ArrayList<>();
        List<Book> listBooks = new ArrayList<>();
        String currentBookNumber = null;
        String currentBookDescription = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> bibleBooks = realm.where(BibleBook.class).findAll();
            for (int i = 0; i < bibleBooks.size(); i++) {
                BibleBook bibleBook = bibleBooks.get(i);
                if (currentBookNumber == null) {
                    // The category is parsed and printed back so that values such as "01" and "1"
                    // become the same key "1".
                    currentBookNumber = String.valueOf(Integer.valueOf(bibleBook.getBookCategory()));
                }
                Book saveBook = SavePrefUtil.getInstance().getBookSaved(String.valueOf(bibleBook.getBookId()));
                String bookNumber = String.valueOf(Integer.valueOf(bibleBook.getBookCategory()));
                int numberOfChapter = Integer.valueOf(bibleBook.getNumberOfChapter());
                // A book with no saved progress gets an empty completed-chapter list.
                List<Integer> listSavedChapter = saveBook == null ? new ArrayList<Integer>() : saveBook.getChapComplete();
                String bookId = String.valueOf(bibleBook.getBookId());
                String bookName = bibleBook.getBookTitle();
                String mapBook = bibleBook.getIcBibleName();
                int category = Integer.valueOf(bibleBook.getBookCategory());
                String description = bibleBook.getCategory();

                Book book = new Book(numberOfChapter, listSavedChapter, bookId, bookName, mapBook, category, description);
                // The first book opens both the first description run and the first group's
                // description list.
                if (currentBookDescription == null) {
                    currentBookDescription = bibleBook.getCategory();
                    listQueues.add(currentBookDescription);
                }
                String newBookDescription = bibleBook.getCategory();
                if (currentBookDescription.equals(newBookDescription)) {
                    listBooks.add(book);
                    if (i == bibleBooks.size() - 1) {
                        hashMapQueues.put(currentBookDescription, listBooks);
                    }
                } else {
                    // A new description joins the current group's list only while the category
                    // number stays the same; otherwise the number block below seeds a new list
                    // with it.
                    if (currentBookNumber.equals(bookNumber)) {
                        listQueues.add(newBookDescription);
                    }
                    // If a run with this description was already stored, the finished run goes
                    // under the description followed by "2", so the earlier books are kept.
                    if (hashMapQueues.get(currentBookDescription) != null) {
                        hashMapQueues.put(currentBookDescription + "2", listBooks);
                    } else {
                        hashMapQueues.put(currentBookDescription, listBooks);
                    }
                    listBooks = new ArrayList<>();
                    listBooks.add(book);
                    // When the last book opens a new run, that run must be stored here, since no
                    // later iteration will store it.
                    if (i == bibleBooks.size() - 1) {
                        hashMapQueues.put(newBookDescription, listBooks);
                    }
                    currentBookDescription = newBookDescription;
                }

                // This block runs after the description block on purpose: when the number changes,
                // currentBookDescription already names this book's description, which seeds the
                // new group's list. Trace: books A and B (1, "Law"), C (1, "History") and D (2,
                // "Poetry") give queues Law [A, B], History [C] and Poetry [D], and groups 1 [Law,
                // History] and 2 [Poetry].
                if (currentBookNumber.equals(bookNumber)) {
                    if (i == bibleBooks.size() - 1) {
                        hashMapGroupDescription.put(currentBookNumber, listQueues);
                    }
                } else {
                    // The previous group's description list is stored under the old number before
                    // a new list is started.
                    hashMapGroupDescription.put(currentBookNumber, listQueues);
                    listQueues = new ArrayList<>();
                    listQueues.add(currentBookDescription);
                    if (i == bibleBooks.size() - 1) {
                        hashMapGroupDescription.put(bookNumber, listQueues);
                    }
                    currentBookNumber = bookNumber;
                }
            }
        } finally {
            realm.close();
        }
        return new MyProgress(hashMapGroupDescription, hashMapQueues);
    }

    /**
     * Returns the chapter count of the book whose title matches exactly; an unmatched title leaves
     * bibleBook null, and the next line throws.
     */
    public int getTotalChap(String bookName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            BibleBook bibleBook = realm.where(BibleBook.class).equalTo("bookTitle", bookName).findFirst();
            return Integer.valueOf(bibleBook.getNumberOfChapter());
        } finally {
            realm.close();
        }
    }


    /**
     * Returns live results rather than copies, and the Realm instance stays open because closing
     * it would invalidate the RealmResults handed to the caller.
     */
    public RealmResults<Commentary> getListComment() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Commentary.class).findAll();
    }

    /**
     * Returns the offset of the chapter's first commentary from the first Commentary id. Example:
     * first id 100 and chapter commentary id 137 give 37. chapterNumber indexes
     * the book's child chapters from 0.
     */
    public int getIndex(String bookTitle, int chapterNumber) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The ChapterCommentary row with this title is taken as the book; its chapters are the
            // rows whose parentId holds the book's id as a string.
            ChapterCommentary chapterCommentary = realm.where(ChapterCommentary.class).equalTo("bookTitle", bookTitle).findFirst();
            String bookId = String.valueOf(chapterCommentary.getId());
            RealmResults<ChapterCommentary> chapters = realm.where(ChapterCommentary.class).equalTo("parentId", bookId).findAll();
            // A chapterNumber past the last chapter returns 0, the same value the very first
            // commentary's own offset gives.
            if (chapters.size() <= chapterNumber) return 0;
            String chapterId = String.valueOf(chapters.get(chapterNumber).getId());
            // The chapter's first commentary is found by chapterId as a string; a chapter with
            // none leaves chapter null, and the return line throws NullPointerException.
            Commentary chapter = realm.where(Commentary.class).equalTo("chapterId", chapterId).findFirst();
            int first = realm.where(Commentary.class).findFirst().getId();
            return chapter.getId() - first;
        } finally {
            realm.close();
        }
    }

    /**
     * Fills in a Comment's book name, category, mode and chapter label from the ChapterCommentary
     * tree, where the comment's chapter row points by parentId to its book row. The same Comment
     * object is changed and returned.
     */
    public Comment updateComment(Comment comment) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ChapterCommentary chapterCommentary = realm.where(ChapterCommentary.class)
                    .equalTo("id", Long.valueOf(comment.getChapter_id())).findFirst();
            String bookId = chapterCommentary.getParentId();
            String chapterBelong = chapterCommentary.getBookTitle();
            ChapterCommentary book = realm.where(ChapterCommentary.class)
                    .equalTo("id", Long.valueOf(bookId)).findFirst();
            String bookName = book.getBookTitle();
            // A book row with a null or empty title leaves the comment unchanged.
            if (bookName != null && !bookName.isEmpty()) {
                comment.setBookName(bookName);
                comment.setBookCategory(book.getBookCategory());
                comment.setBookMode(book.getCategory());
                // Example: book "Genesis" with the chapter title "Introduction" gives "Genesis
                // Introduction".
                if (chapterBelong != null && chapterBelong.equals("Introduction")) {
                    chapterBelong = bookName + " " + chapterBelong;
                    comment.setChapterBelong(chapterBelong);
                } else if (chapterBelong != null && chapterBelong.contains("Chapter")) {
                    // Drops the first seven characters, the length of "Chapter", so "Chapter 5"
                    // becomes " 5" and the label becomes "Genesis  5" with two spaces. Titles
                    // matching neither case leave chapterBelong unset.
                    chapterBelong = bookName + " " + chapterBelong.substring("Chapter".length(), chapterBelong.length());
                    comment.setChapterBelong(chapterBelong);
                }
            }
        } finally {
            realm.close();
        }
        return comment;
    }


    /**
     * Returns the books whose bookCategory string equals the argument exactly and whose category
     * is not empty, each built with the four-argument Book constructor from title, parsed
     * category, category text and icBibleName.
     */
    public List<Book> getListBook(String bookCategory) {
        List<Book> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<BibleBook> bibleBooks = realm.where(BibleBook.class)
                    .equalTo("bookCategory", bookCategory)
                    .and()
                    .isNotEmpty("category")
                    .findAll();
            for (BibleBook bibleBook : bibleBooks) {
                list.add(new Book(bibleBook.getBookTitle(), Integer.valueOf(bibleBook.getBookCategory()),
                        bibleBook.getCategory(), bibleBook.getIcBibleName()));
            }
        } finally {
            realm.close();
        }
        return list;
    }

    public Book getBookFromName(String bookName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // bookTitle must match exactly; with no match there is no book, and null is returned.
            BibleBook bibleBook = realm.where(BibleBook.class).equalTo("bookTitle", bookName).findFirst();
            if (bibleBook == null) return null;
            // Only the id, the parsed category and the category text are copied into the returned
            // Book.
            return new Book(String.valueOf(bibleBook.getBookId()), Integer.valueOf(bibleBook.getBookCategory()), bibleBook.getCategory());
        } finally {
            realm.close();
        }
    }

}
