/*
 * Covers the reviews tab of game 101's detail page: liking and replying while signed in, liking
 * while logged out, and writing a review with a photo through CommentActivity. Each test logs out
 * first. Signed-in tests call AccountTestSupport.signIn before opening the page, so the page
 * starts with that user. reviewsTab returns the page and its review list once a known review is
 * drawn.
 */
package com.belvitec.game.app.detail

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.UserManager
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.visibleTexts
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.account.AccountTestSupport
import com.belvitec.game.app.ui.comment.CommentActivity
import com.belvitec.game.app.ui.detail.GameDetailActivity
import com.belvitec.game.app.ui.widget.RatingView
import com.luck.picture.lib.basic.PictureSelectionModel
import android.app.Activity
import java.io.File
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Likes, replies and writing a review on the game detail page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ReviewActionsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    @Before
    fun loggedOut() = UserManager.logout()

    /**
     * Opens game 101, selects the reviews tab and waits for a known review, so the row lookups
     * that follow find laid-out rows.
     */
    private fun reviewsTab(): Pair<GameDetailActivity, RecyclerView> {
        val page = Robolectric.buildActivity(
            GameDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", 101)
        ).setup().get()
        page.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val list = page.findViewById<RecyclerView>(R.id.review_recycler)
        assertTrue(waitUntil { visibleTexts(list).contains("新服福利不错") })
        return page to list
    }

    /**
     * first throws NoSuchElementException when no laid-out row shows exactly this text.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { r -> visibleTexts(r).contains(text) }

    @Test
    fun likeRaisesTheCountAndReplyShowsInTheList() {
        AccountTestSupport.signIn("13900000031")
        val (_, list) = reviewsTab()
        // A signed-in like raises this review's count to 3 and switches the icon to the selected
        // drawable.
        row(list, "新服福利不错").findViewById<View>(R.id.iv_likes).performClick()
        // Rows are looked up again after each action because the adapter may rebind them.
        assertTrue(waitUntil { row(list, "新服福利不错").findViewById<TextView>(R.id.tv_likes).text == "3" })
        val icon = row(list, "新服福利不错").findViewById<ImageView>(R.id.iv_likes).drawable
        assertEquals(R.drawable.game_icon_game_detail_likes_sel, shadowOf(icon).createdFromResId)

        // The comments icon opens a reply dialog, and sending from it puts the reply text into the
        // same row.
        row(list, "新服福利不错").findViewById<View>(R.id.iv_comments).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_reply).setText("我也觉得")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(waitUntil { visibleTexts(row(list, "新服福利不错")).any { it.contains("我也觉得") } })
    }

    @Test
    fun loggedOutLikeOpensLogin() {
        val (_, list) = reviewsTab()
        // While logged out, the like starts LoginActivity instead; peek reads that activity
        // without consuming it.
        row(list, "画面很棒，玩法丰富").findViewById<View>(R.id.iv_likes).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(waitUntil { app.peekNextStartedActivity()?.component?.className?.endsWith("LoginActivity") == true })
    }

    @Test
    fun writeReviewWithAPhotoReturnsOkAndTheDetailShowsIt() {
        AccountTestSupport.signIn("13900000032")
        val (page, list) = reviewsTab()
        // the reviews panel's link and the comment button both open the page for this game
        page.findViewById<View>(R.id.top_view).performClick()
        val fromPanel = shadowOf(page).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, fromPanel.component!!.className)
        assertEquals(101, fromPanel.getIntExtra("game_id", 0))
        // The comment button starts CommentActivity for a result, passing the game id and the game
        // name.
        page.findViewById<View>(R.id.iv_comments).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(101, request.intent.getIntExtra("game_id", 0))
        assertTrue(request.intent.getStringExtra("game_name")!!.startsWith("Star Legends"))

        val comment = Robolectric.buildActivity(CommentActivity::class.java, request.intent).setup().get()
        // Submitting an empty review only shows a toast asking for content.
        comment.findViewById<View>(R.id.tv_right).performClick()
        // The result of waitUntil is ignored here; the assert below checks the toast directly.
        waitUntil { AccountTestSupport.toast() == "请输入评价内容" }
        assertEquals("请输入评价内容", AccountTestSupport.toast())

        comment.findViewById<RatingView>(R.id.rating_view).setScore(8)
        comment.findViewById<EditText>(R.id.et_comment).setText("值得一玩")
        val images = comment.findViewById<RecyclerView>(R.id.rv_image)
        // Tapping child 0 opens the picture selector. PENDING holds the pending request, which
        // allows at most 3 pictures, and pick answers it with the written file.
        images.getChildAt(0).findViewById<View>(R.id.iv_photo).performClick()
        // Writes 64 bytes holding the values 0 to 63; their count is checked again once the review
        // is reloaded.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "p1.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        PictureSelectionModel.PENDING!!.apply { assertEquals(3, maxSelectNum) }.pick(listOf(photo.path))
        // The one picked photo brings the image list to 2 items.
        assertEquals(2, images.adapter!!.itemCount)
        comment.findViewById<View>(R.id.tv_right).performClick()
        // Submission has to finish before the page closes, so the wait runs up to 30000 ms and the
        // last toast goes into the failure message.
        assertTrue("toast: " + AccountTestSupport.toast(), waitUntil(30000) { comment.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(comment).resultCode)

        // Delivers RESULT_OK to the detail page, which should then reload its list so the new
        // review shows.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(waitUntil { visibleTexts(list).contains("值得一玩") })
        // reopening fills the page with my review
        val again = Robolectric.buildActivity(CommentActivity::class.java, request.intent).setup().get()
        // Reopening loads the saved review: its text, a score of 8 and 2 image items. The first
        // image URL must serve back all 64 bytes.
        assertTrue(waitUntil { again.findViewById<EditText>(R.id.et_comment).text.toString() == "值得一玩" })
        assertEquals(8, again.findViewById<RatingView>(R.id.rating_view).getCurrentScore())
        assertEquals(2, again.findViewById<RecyclerView>(R.id.rv_image).adapter!!.itemCount)
        assertEquals(64, java.net.URL(again.images[0].url).readBytes().size)
    }
}
