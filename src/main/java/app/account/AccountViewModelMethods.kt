package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// The account pages' calls on their (Java) view models, each the coroutine that does that work.

/** Nickname page: sends the typed name. */
fun MineNickNameViewModel.sendChange(name: String) {
    viewModelScope.launch { SetNickNameCoroutine(this@sendChange, name)() }
}

/** Real-name page: sends the name and the ID number. */
fun AuthIdCardViewModel.certified(name: String, idCard: String) {
    viewModelScope.launch { AuthIdCardSetIdCard(this@certified, name, idCard).setIdCard() }
}

/** Authorising another app: checks the app, then flag says whether to hand it the login. */
suspend fun AuthViewModel.checkAppValidity(appId: String, sha256: String, packageName: String) =
    AuthViewModelCheckAppValidity(this, appId, sha256, packageName).checkAppValidity()

/** Bind-phone page: a code (type 2) to the typed phone, then the countdown. */
fun MineBindViewModel.requestCode(phone: String) {
    viewModelScope.launch { requestCodeCoroutine(phone) }
}

/** Bind-phone page: binds the phone with its code. */
fun MineBindViewModel.bindPhone(phone: String, code: String) {
    viewModelScope.launch { submitBindCoroutine(phone, code) }
}

/** Password page: a code (type 4) to the stored phone, then the countdown. */
fun MineModifyPwdViewModel.getVerCode(phone: String) {
    viewModelScope.launch(block = RequestCodeCoroutine(this, phone))
}

/** Password page: sets the new password with the code. */
fun MineModifyPwdViewModel.modifyPwd(code: String, pwd: String) {
    viewModelScope.launch { MineModifyPwdSubmit(this@modifyPwd, code, pwd).submit() }
}

/** User centre: mirrors the stored user into userState. */
suspend fun UserCenterViewModel.loadUserInfo() = UserCenterObserveCoroutine(this)()

/** User centre: uploads the cropped avatar and saves its URL on the user. */
suspend fun UserCenterViewModel.uploadAvatar(fileName: String, filePath: String) = UploadAvatarCoroutine(this, fileName, filePath)
