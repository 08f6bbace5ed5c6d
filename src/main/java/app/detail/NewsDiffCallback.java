/*
 * Tells a differ which news items match and whether a matched item's visible text or cover
 * changed. areItemsTheSame matches items by URL only. areContentsTheSame compares type, title,
 * brief and cover image, stopping at the first difference. A null item is read as having null
 * fields, and TextUtils.equals treats two nulls as equal.
 */
package app.detail;

import android.text.TextUtils;

import app.diff.DelegateDiffer;

import com.belvitec.game.app.bean.NewsItem;

public final class NewsDiffCallback implements DelegateDiffer.DiffUtilCallback {
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        String str;
        NewsItem newsItem = (NewsItem) obj;
        NewsItem newsItem2 = (NewsItem) obj2;
        String str2 = null;
        if (newsItem == null) {
            str = null;
        } else {
            str = newsItem.getUrl();
        }
        if (newsItem2 != null) {
            str2 = newsItem2.getUrl();
        }
        return TextUtils.equals(str, str2);
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        String str;
        String str2;
        String str3;
        String str4;
        NewsItem newsItem = (NewsItem) obj;
        NewsItem newsItem2 = (NewsItem) obj2;
        String str5 = null;
        if (newsItem == null) {
            str = null;
        } else {
            str = newsItem.getType();
        }
        if (newsItem2 == null) {
            str2 = null;
        } else {
            str2 = newsItem2.getType();
        }
        if (TextUtils.equals(str, str2)) {
            if (newsItem == null) {
                str3 = null;
            } else {
                str3 = newsItem.getTitle();
            }
            if (newsItem2 == null) {
                str4 = null;
            } else {
                str4 = newsItem2.getTitle();
            }
            if (TextUtils.equals(str3, str4)) {
                if (newsItem == null) {
                    str3 = null;
                } else {
                    str3 = newsItem.getBrief();
                }
                if (newsItem2 == null) {
                    str4 = null;
                } else {
                    str4 = newsItem2.getBrief();
                }
                // Once the briefs differ the result is false and the cover images are never read.
                if (!TextUtils.equals(str3, str4)) {
                    return false;
                }
                if (newsItem == null) {
                    str3 = null;
                } else {
                    str3 = newsItem.getCoverImg();
                }
                if (newsItem2 != null) {
                    str5 = newsItem2.getCoverImg();
                }
                if (TextUtils.equals(str3, str5)) {
                    return true;
                }
                return false;
            } 
        } 
        return false;
    }
}
