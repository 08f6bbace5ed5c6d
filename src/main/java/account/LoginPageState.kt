package account

/** The login ways; the page switches between CODE and ACCOUNT (`.ordinal` 0 and 1). */
enum class LoginType { CODE, ACCOUNT, MOBILE }

/**
 * State of the pages with a code button: the login way, and the countdown in seconds (-1 when
 * none runs, so the button asks for a code).
 */
data class LoginPageState(
    val loginType: LoginType = LoginType.CODE,
    val showLoading: Boolean = false,
    val toastMsg: String? = null,
    val countdown: Int = -1,
    val loginComplete: Boolean = false
)
