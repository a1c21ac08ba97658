/*
 * Downloads a style's file from Firebase Storage into app storage, shows its progress in a dialog,
 * then hands the style and the local path to the host activity. onViewReady reads the style from
 * the arguments built by newInstance and starts the download at once. The progress listener fills
 * the bar to at most 20%, and on success an animator carries it to 100 over five seconds. The done
 * button shows a toast until the bar reaches 100; after that it saves through StyleStore and
 * dismisses.
 */
package app.dialog.info

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import com.carot.edgelivebackground.R
import com.example.edgelivebackground.model.Style
import app.theme.style.StyleStore
import app.dordavo.ScreenUtils
import app.theme.util.FileUtils
import app.ui.base.BaseDialogFragment
import com.google.firebase.storage.FirebaseStorage
import java.io.File

class DownloadStyleDialog : BaseDialogFragment() {
    private var style: Style? = null

    /**
     * Local path of the downloaded file. startDownload sets it before the transfer begins, and
     * onSaveClick needs it to be non-null.
     */
    private var effectPath: String? = null

    override fun getThemeResId(): Int {
        return R.style.AllDialogTransparent
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_download_style
    }

    override fun updateDialogSize() {
        setWindowSize(ScreenUtils.getScreenSize(getContext())[0] - 100, 0)
    }

    override fun onViewReady(view: View?, args: Bundle?, savedInstanceState: Bundle?) {
        if (args != null) {
            style = args.getParcelable("arg_style")
            // Without arguments there is no style to download, so the dialog closes instead.
            startDownload()
        } else {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnDone).setOnClickListener {
            this.onSaveClick()
        }
    }

    private fun onSaveClick() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress)
        // The bar reaches 100 only when the success animation ends, so the button stays blocked
        // through the download and through the five-second animation.
        if (progressBar.progress < 100) {
            Toast.makeText(getContext(), R.string.msg_downloading, Toast.LENGTH_SHORT).show()
            return
        }

        val activity = activity
        // Saves only when the host implements StyleStore and is not finishing; the dialog is
        // dismissed either way.
        if (activity != null && !activity.isFinishing &&
            activity is StyleStore
        ) {
            activity.saveStyle(style!!, effectPath!!)
        }
        dismiss()
    }

    private fun startDownload() {
        // The File only supplies a name and extension from the URL's last path segment; the same
        // URL is then resolved as a Storage reference.
        val file = File(style!!.url)
        val localFile = FileUtils.createFile(
            getContext()!!.filesDir, "shader", file.name, file.extension
        )
        effectPath = localFile.path
        val firebaseStorage = FirebaseStorage.getInstance()
        val storageRef = firebaseStorage.getReferenceFromUrl(style!!.url)
        val fileDownloadTask = storageRef.getFile(localFile)
        fileDownloadTask.addOnSuccessListener {
            // The task can finish after the dialog is removed; requireView would throw without this
            // check. A paused dialog still finishes, so the style can be saved on return.
            if (!isAdded) return@addOnSuccessListener

            val progressBar = requireView().findViewById<ProgressBar>(R.id.progress)
            // Starts from wherever the transfer left the bar, at most 20, e.g. animating 20 to 100
            // over 5000 ms.
            val valueAnimator = ValueAnimator.ofInt(progressBar.progress, 100)
            valueAnimator.duration = 5000
            valueAnimator.addUpdateListener { animation ->
                if (!isAdded) return@addUpdateListener
                val progress = animation.animatedValue as Int

                val progressBar = requireView().findViewById<ProgressBar>(R.id.progress)
                progressBar.progress = progress

                val btnDone = requireView().findViewById<Button>(R.id.btnDone)
                btnDone.text = getString(R.string.loading, progress)
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isAdded) return
                    val btnDone = requireView().findViewById<Button>(R.id.btnDone)
                    btnDone.text = getString(android.R.string.ok)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            valueAnimator.start()
        }
            .addOnProgressListener { taskSnapshot ->
                val bytesTransferred = taskSnapshot.bytesTransferred
                val totalByteCount = taskSnapshot.totalByteCount
                // The positive-size check keeps the division below from dividing by zero.
                if (totalByteCount > 0 && isAdded) {
                    // Long division floors the result; e.g. 512 of 1024 bytes gives 50, which sets
                    // the bar to 10.
                    val progress = 100 * bytesTransferred / totalByteCount
                    // The transfer itself fills only the first 20% of the bar; the rest is animated on success
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress)
                    progressBar.progress = (progress * 0.2f).toInt()

                    val btnDone = requireView().findViewById<Button>(R.id.btnDone)
                    // Uses the same floored integer, so the label moves in steps of 0.2,
                    // e.g. 25 gives "5.0%" and 21 gives "4.2%".
                    btnDone.text = "%.1f".format(progress * 0.2f) + "%"
                }
            }
    }

    companion object {
        fun newInstance(style: Style): DownloadStyleDialog {
            val dialog = DownloadStyleDialog()

            val args = Bundle()
            // This key must match the one onViewReady reads.
            args.putParcelable("arg_style", style)
            dialog.arguments = args

            return dialog
        }
    }
}
