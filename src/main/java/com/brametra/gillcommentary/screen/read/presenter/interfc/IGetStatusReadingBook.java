package com.brametra.gillcommentary.screen.read.presenter.interfc;

import com.brametra.gillcommentary.save.model.Book;

/**
 * Loads the current book with the chapters marked read.
 */
public interface IGetStatusReadingBook {
    Book getStatusReadingBook();
}
