/*
 * Hosts each kids screen as a single fragment in the content area. open() names the fragment class
 * and an optional kid. onCreate builds that fragment by name and hands it the kid. Permission
 * results are forwarded to the hosted fragments, because CameraUtils requests permissions on the
 * activity.
 */
package com.jalrevio.kids

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.ui.feature.manage.presentation.ManageFamilyFragment
import com.jalrevio.kids.ui.feature.register_kid.presentation.RegisterKidFragment
import dagger.hilt.android.AndroidEntryPoint

/** Shows one kids screen: the fragment named by [EXTRA_SCREEN], else the manage family screen. */
@AndroidEntryPoint(AppCompatActivity::class)
class KidsActivity : Hilt_KidsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores the fragment itself. Adding one here as
        // well would stack a second copy.
        if (savedInstanceState == null) {
            val screen = intent.getStringExtra(EXTRA_SCREEN) ?: ManageFamilyFragment::class.java.name
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, screen)
            (intent.getSerializableExtra(EXTRA_KID) as Kid?)?.let { (fragment as RegisterKidFragment).kid = it }
            // commitNow adds the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }

    /** CameraUtils asks for its permissions through the activity; the screen expects the result. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every attached fragment receives every result. Each one must check the request code
        // itself.
        supportFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val EXTRA_SCREEN = "screen"
        const val EXTRA_KID = "kid"

        /**
         * With no kid, the extra is stored as null, and onCreate then passes no kid.
         */
        fun open(context: Context, screen: Class<out Fragment>, kid: Kid? = null) {
            context.startActivity(
                Intent(context, KidsActivity::class.java)
                    .putExtra(EXTRA_SCREEN, screen.name)
                    .putExtra(EXTRA_KID, kid)
            )
        }
    }
}
