package tasks

import ui.helpers2.KeyboardController

/** Posted on a KeyboardController's handler: focuses its field and shows the soft keyboard. */
class KeyboardTask(private val controller: KeyboardController, private val kind: Int) : Runnable {
    override fun run() {
        controller.view.requestFocus()
        controller.inputMethodManager.showSoftInput(controller.view, 0)
    }
}
