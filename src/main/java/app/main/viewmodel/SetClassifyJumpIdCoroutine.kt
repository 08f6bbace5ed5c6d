package app.main.viewmodel

suspend fun MainViewModel.setClassifyJumpId(classifyId: String) {
    // The classify id is sent on keywordFlow unchanged.
    keywordFlow.emit(classifyId)
}
