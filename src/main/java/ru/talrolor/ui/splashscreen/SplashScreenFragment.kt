/*
 * Shows a startup splash screen in one of three modes and tells the parent fragment manager when
 * the app may move on. onViewCreated picks the mode: a promo offer image when an ALL-type override
 * passes the segment and experiment checks, otherwise a static brand image if the brand config
 * asks for it, otherwise a random loading image downsampled to the screen. Each mode first logs
 * splash_screen_shown, then launches a view-lifecycle coroutine that waits for the toggle session
 * and posts an empty result under SPLASH_SCREEN_KEY. toggleEdgeToEdge makes content draw behind
 * the system bars while the splash is shown, and onDestroyView restores palette-coloured bars.
 */
package ru.talrolor.ui.splashscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lorsatro.core.CoreAnalytics
import com.lorsatro.domains.startpage.services.splashscreenservice.events.splashscreenshown.SplashScreenShown
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch
import ru.talrolor.activity.helpers.EdgeToEdgeHost
import ru.talrolor.common.databinding.FragmentSplashScreenBinding
import ru.talrolor.config.growthbook.AndroidToggleSession

/**
 * Key of the empty fragment result that signals the splash may close; the listener on the parent
 * fragment manager must use the same key.
 */
private const val SPLASH_SCREEN_KEY = "splashScreenKey"

/** Заставка при запуске приложения с ожиданием готовности получения свойств из репозитория */
class SplashScreenFragment : Fragment() {

    @Inject
    lateinit var authStatusDataSource: AuthStatusDataSource

    @Inject
    lateinit var androidToggleSession: AndroidToggleSession

    @Inject
    lateinit var cachedUserRepository: CachedUserRepository

    @Inject
    lateinit var coreAnalytics: CoreAnalytics

    @Inject
    lateinit var togglesRepository: TogglesRepository

    @Inject
    lateinit var brandConfigProvider: BrandConfigProvider

    private var _binding: FragmentSplashScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private suspend fun awaitToggleSessionAndFinish() {
        androidToggleSession.togglePort.awaitSessionReady()
        // The fragment may be detached while suspended, and parentFragmentManager throws when
        // there is no manager, so the result is skipped instead.
        if (!isAdded) return
        parentFragmentManager.setFragmentResult(SPLASH_SCREEN_KEY, bundleOf())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here so the injected fields are set before onViewCreated reads
        // them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Bars are restored before the binding is dropped so the next screen gets
        // palette-coloured, non-edge-to-edge system bars.
        toggleEdgeToEdge(backgroundColorRes = android.R.color.black, edgeToEdge = false)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first override with offerType ALL counts; the value is null when the repository
        // returns null or nothing matches.
        var newPromoEntity: NewPromoOverrideData? =
            togglesRepository.newPromoV4Override()?.firstOrNull { it.offerType == OfferType.ALL }

        // Authorized users see the offer only if none of their segments is excluded
        if (newPromoEntity != null && authStatusDataSource.isAuthorized()) {
            val user = cachedUserRepository.user()
            val customerSegments = user?.segments?.toHashSet()
            val exclude = newPromoEntity.domainSegments?.exclude.orEmpty()
            // A missing cached user or null segments also drops the offer; e.g. segments {a, b}
            // with exclude [b] drops it, while an empty exclude list keeps it. Unauthorized users
            // skip this check.
            if (customerSegments == null || exclude.any { customerSegments.contains(it) }) {
                newPromoEntity = null
            }
        }
        // Checked after the segment filter, so the offer needs both the experiment flag and a
        // passing segment check.
        if (!togglesRepository.expNewcomerSplashscreen()) {
            // Skip if there is no experiment running
            newPromoEntity = null
        }

        // With no offer the coupon code is logged as an empty string and the flag as false.
        val config = SplashScreenShown(
            coupon_code = newPromoEntity?.promoCode.orEmpty(),
            promo_new_user_flg = newPromoEntity != null
        )
        coreAnalytics.logEvent("splash_screen_shown") { config }

        if (newPromoEntity != null) {
            toggleEdgeToEdge(backgroundColorRes = android.R.color.black, edgeToEdge = true)
            binding.splashImage.setImageResource(com.icemobile.lenta.prod.R.drawable.splash_image_offer)
            viewLifecycleOwner.lifecycleScope.launch {
                // The toggle-session wait runs inside awaitOfferSplashMinimum; the result is
                // posted only after it returns and only if the fragment is still added.
                awaitOfferSplashMinimum {
                    androidToggleSession.togglePort.awaitSessionReady()
                }
                if (!isAdded) return@launch
                parentFragmentManager.setFragmentResult(SPLASH_SCREEN_KEY, bundleOf())
            }
            // Returning keeps the later branches from replacing the offer image or launching a
            // second finishing coroutine.
            return
        }

        if (brandConfigProvider.splash().useStaticBrandSplash) {
            // Only this branch uses a white navigation bar; the other two use black.
            toggleEdgeToEdge(backgroundColorRes = R.color.white, edgeToEdge = true)
            binding.splashImage.setImageResource(PlatformPaletteContainer.get().drawables.splashScreen)
            viewLifecycleOwner.lifecycleScope.launch {
                awaitToggleSessionAndFinish()
            }
            return
        }

        toggleEdgeToEdge(backgroundColorRes = android.R.color.black, edgeToEdge = true)
        // Show a random loading image, downsampled to the screen size
        with(binding.splashImage) {
            val imageRes = resources.obtainTypedArray(R.array.loading_images).run {
                // Picks an index in [0, length); splash_image_1 is the fallback when the chosen
                // entry is not a resource, and recycle releases the typed array.
                getResourceId(Random.nextInt(length()), R.drawable.splash_image_1).also {
                    recycle()
                }
            }
            var reqW = this@SplashScreenFragment.resources.displayMetrics.widthPixels
            // Sizes are clamped to at least 1 so the halving loop below always terminates.
            if (reqW < 1) reqW = 1
            var reqH = this@SplashScreenFragment.resources.displayMetrics.heightPixels
            if (reqH < 1) reqH = 1
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeResource(this@SplashScreenFragment.resources, imageRes, bounds)
            val bitmap: Bitmap? = if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                val opts = BitmapFactory.Options().apply {
                    inSampleSize = 1
                    if (bounds.outHeight > reqH || bounds.outWidth > reqW) {
                        val halfHeight = bounds.outHeight / 2
                        val halfWidth = bounds.outWidth / 2
                        // Doubles while both halves still cover the screen; e.g. a 2160x3840 image
                        // on a 1080x1920 screen gives halves 1080 and 1920, so 1 becomes 2, then
                        // 540 < 1080 stops it, decoding 1080x1920.
                        while (halfHeight / inSampleSize >= reqH && halfWidth / inSampleSize >= reqW) {
                            inSampleSize *= 2
                        }
                    }
                }
                BitmapFactory.decodeResource(this@SplashScreenFragment.resources, imageRes, opts)
            } else {
                null
            }
            if (bitmap != null) {
                setImageBitmap(bitmap)
            } else {
                setImageResource(imageRes)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            awaitToggleSessionAndFinish()
        }
    }

    private fun toggleEdgeToEdge(
        @ColorRes backgroundColorRes: Int,
        edgeToEdge: Boolean
    ) {
        // The activity must implement EdgeToEdgeHost, otherwise the casts below throw
        // ClassCastException.
        with(requireActivity()) {
            window.apply {
                if (edgeToEdge) {
                    statusBarColor = getColor(android.R.color.transparent)
                    navigationBarColor = getColor(backgroundColorRes)
                    (this@with as EdgeToEdgeHost).setMainContentDrawBehindSystemBars(true)
                } else {
                    (this@with as EdgeToEdgeHost).setMainContentDrawBehindSystemBars(false)
                    val systemBarColor = PlatformPaletteContainer.get().lightColors.mainPrimary.toArgb()
                    statusBarColor = systemBarColor
                    navigationBarColor = systemBarColor
                    // Luminance above 0.5 switches the bars to light appearance with dark icons;
                    // e.g. white has luminance 1.0, so its icons turn dark.
                    val isLightBackground = ColorUtils.calculateLuminance(systemBarColor) > 0.5
                    WindowInsetsControllerCompat(this, decorView).apply {
                        isAppearanceLightNavigationBars = isLightBackground
                        isAppearanceLightStatusBars = isLightBackground
                    }
                }
            }
        }
    }
}
