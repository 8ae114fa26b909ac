/*
 * Holds one dictionary entry: an int id, the word, a _pro string and four meaning strings, with a
 * getter and setter for each. WordAdpter reads the getters to fill a row and copies entries
 * through the seven-argument constructor when filtering. The one-argument constructor sets only
 * the word.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

public class WordDetail {
    int _id;
    String _word;
    String _pro;
    String _mean1;
    String _mean3;
    String _mean2;
    String _mean4;

    /**
     * Meanings are passed in order 1 to 4. The fields are declared 1, 3, 2, 4, but each one is
     * assigned by name, so every argument lands in its matching field.
     */
    public WordDetail(int _id,  String _word,String _pro, String _mean1, String _mean2, String _mean3, String _mean4) {
        this._id=_id;
        this._word = _word;
        this._pro=_pro;
        this._mean1 = _mean1;
        this._mean3 = _mean3;
        this._mean2 = _mean2;
        this._mean4 = _mean4;
    }

    /**
     * Only _word is set, so _id stays 0 and the other getters return null for such an entry.
     */
    public WordDetail(String word) {
        this._word=word;
    }
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    public String get_word() {
        return _word;
    }

    public void set_word(String _word) {
        this._word = _word;
    }

    public String get_pro() {
        return _pro;
    }

    public void set_pro(String _pro) {
        this._pro = _pro;
    }
    public String get_mean1() {
        return _mean1;
    }

    public void set_mean1(String _mean1) {
        this._mean1 = _mean1;
    }

    public String get_mean3() {
        return _mean3;
    }

    public void set_mean3(String _mean3) {
        this._mean3 = _mean3;
    }

    public String get_mean2() {
        return _mean2;
    }

    public void set_mean2(String _mean2) {
        this._mean2 = _mean2;
    }

    public String get_mean4() {
        return _mean4;
    }

    public void set_mean4(String _mean4) {
        this._mean4 = _mean4;
    }
}
