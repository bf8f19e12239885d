package com.melveTix.modules.pelravex.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import app.databinding.LinearFrameBinding
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment
import com.pb.core.base.fragments.instanceBuilder.FragmentMode

/**
 * Full-screen host of the SMS permission screen (AccessRuntimePermissionFragment in NORMAL mode)
 * that the bureau onboarding opens after the profile when the remote flag asks for it. The
 * fragment sets this activity's result and finishes it.
 */
class PelravexAccessRuntimePermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LinearFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.commitNow {
                replace(
                    binding.frame.id,
                    AccessRuntimePermissionFragment().apply {
                        arguments = bundleOf("FRAGMENT_MODE" to FragmentMode.NORMAL, "WRAP_DIALOG_WIDTH" to false)
                    },
                    AccessRuntimePermissionFragment::class.java.simpleName
                )
            }
        }
    }
}
