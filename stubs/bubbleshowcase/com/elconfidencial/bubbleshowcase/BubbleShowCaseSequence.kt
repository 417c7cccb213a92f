// Stand-in for BubbleShowCase: shows its showcases one after another, each once the one before is hidden.
package com.elconfidencial.bubbleshowcase

class BubbleShowCaseSequence {
    private val pending = ArrayDeque<BubbleShowCaseBuilder>()

    fun addShowCases(builders: List<BubbleShowCaseBuilder>): BubbleShowCaseSequence {
        pending.addAll(builders)
        return this
    }

    fun show() {
        pending.removeFirstOrNull()?.showThen { show() }
    }
}
