/*
 * Pushes one fixed countdown value into the splash view model's channel.
 */
package app.splash

class SplashCountDownEmitter(
    private val viewModel: SplashViewModel,
    private val value: Int) {

    suspend operator fun invoke() {
        viewModel.countDownChannel.emit(value)
    }
}
