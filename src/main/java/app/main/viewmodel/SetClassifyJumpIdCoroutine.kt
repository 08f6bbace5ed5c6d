/*
 * Publishes the given classify id on _keywordFlow for KeywordViewModel observers.
 */
package app.main.viewmodel

suspend fun KeywordViewModel.setClassifyJumpId(classifyId: String) {
    _keywordFlow.emit(classifyId)
}
