/*
 * Shows the current user's profile screen, builds its view binding by hand and fills the rows from
 * the view model's user state. Row taps lead to nickname editing, identity verification, avatar
 * change and logout. An avatar change runs as a chain: the avatar row opens an image picker, the
 * picked URI goes to the cropper, the cropper answers through onActivityResult, and the cropped
 * file is uploaded on the IO dispatcher. Failed uploads come back through the avatarUploaded flow
 * as a toast.
 */
package com.belvitec.game.app.ui.user

import app.account.UserCenterViewModel
import app.account.loadUserInfo
import app.account.uploadAvatar
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.UserManager
import app.binding.ItemRowBinding
import app.binding.TitleBarBinding
import app.binding.UserCenterBinding
import com.belvitec.game.app.R
import com.belvitec.game.crop.CropImage
import ext.loadImage
import ext.maskText
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserCenterActivity :
    BaseActivity<UserCenterBinding, UserCenterViewModel>(), View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initData() {
        // Loading runs in the view model's scope, not the activity's, and its results reach the
        // screen only through userState below.
        viewModel.viewModelScope.launch {
            viewModel.loadUserInfo()
        }
        // Every emitted state rewrites all four rows, and the account name is shown masked.
        lifecycleScope.launchWhenCreated {
            viewModel.userState.collect { value ->
                viewBinding.itemAccount.value.text = value.username.maskText()
                viewBinding.itemAvatar.ivContent.loadImage(value.avatar)
                viewBinding.itemNick.value.text = value.nickname
                // TextUtils.isEmpty is true for a null or zero-length number, and then a fixed
                // placeholder text replaces the masked number.
                viewBinding.itemPhone.value.text = if (TextUtils.isEmpty(value.cellphone)) {
                    "未绑定手机号"
                } else {
                    value.cellphone.maskText()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.avatarUploaded.collect { value ->
                if (!value) {
                    Toast.makeText(this@UserCenterActivity, "头像上传失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun initParams() {
        // Inflated without a parent. The root is then cast to LinearLayout, so the layout's root
        // element must be one or the cast throws.
        val view = layoutInflater.inflate(R.layout.game_activity_user_center, null, false)
        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
        viewBinding = UserCenterBinding(
            view as LinearLayout,
            ItemRowBinding.bind(requireChild<View>(R.id.item_account)),
            ItemRowBinding.bind(requireChild<View>(R.id.item_auth)),
            ItemRowBinding.bind(requireChild<View>(R.id.item_avatar)),
            ItemRowBinding.bind(requireChild<View>(R.id.item_nick)),
            ItemRowBinding.bind(requireChild<View>(R.id.item_phone)),
            TitleBarBinding.bindTitleBar(requireChild<View>(R.id.toolbar)),
            requireChild<TextView>(R.id.tv_logout)
        )
        setContentView(viewBinding.root)
        viewBinding.run {
            (titleBar.icon as View).setOnClickListener(this@UserCenterActivity)
            titleBar.rightText.setText(R.string.user_center_page_title)
            itemAccount.title.setText(R.string.user_center_page_account)
            itemAccount.arrow.visibility = View.GONE
            itemAvatar.run {
                title.setText(R.string.user_center_page_avatar)
                ivContent.visibility = View.VISIBLE
                value.visibility = View.GONE
            }
            itemNick.title.setText(R.string.user_center_page_nick)
            itemPhone.title.setText(R.string.user_center_page_phone)
            itemPhone.arrow.visibility = View.VISIBLE
            itemAuth.title.setText(R.string.user_center_page_auth)
            // registerForActivityResult must be called before the activity reaches STARTED, so the
            // launcher is created during setup and not inside the click handler.
            val cropLauncher = registerForActivityResult(
                ActivityResultContracts.GetContent()
            ) { uri ->
                if (uri != null) {
                    // The cropper reports back through onActivityResult with
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE, not through an activity result launcher.
                    CropImage.activity(uri).start(this@UserCenterActivity)
                }
            }
            itemAvatar.root.setOnClickListener { cropLauncher.launch("image/*") }
            itemNick.root.setOnClickListener {
                startActivity(Intent(this@UserCenterActivity, MineNickNameActivity::class.java))
            }
            itemAuth.root.setOnClickListener {
                startActivity(Intent(this@UserCenterActivity, AuthIdCardActivity::class.java))
            }
            tvLogout.setOnClickListener(this@UserCenterActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked because both the success and the
            // error branch use it.
            val result: CropImage.ActivityResult? =
                data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            if (resultCode == RESULT_OK) {
                val path = result!!.uri.path
                if (path != null) {
                    val avatarPath = "file://$path"
                    Log.e(
                        "UserCenterActivity",
                        "Avatar img path  ${File(path).absolutePath}"
                    )
                    val name = File(path).name
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.uploadAvatar(name, avatarPath)
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Shows the cropper's error message. Any other result code, such as a cancel, does
                // nothing.
                Toast.makeText(this, result!!.error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view, or an id other than these two, falls through without effect.
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_logout -> {
                UserManager.logout()
                finish()
            }
        }
    }

    override fun initView() {
        // AndroidViewModelFactory builds the view model with the application. ViewModelProvider
        // returns the same instance across configuration changes of this activity, and initData
        // and onActivityResult rely on it being installed here.
        val model: UserCenterViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(
                UserCenterViewModel::class.java
            )
        setViewModel(model)
    }

}
