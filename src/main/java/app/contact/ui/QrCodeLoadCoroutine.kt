package app.contact.ui

import android.graphics.Color
import colors.ColorPair
import com.evderen.android.tv.R
import drawers.DotModuleDrawer
import drawers.ModuleDrawer
import drawers.RoundedModuleDrawer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loaders.LoaderProvider
import app.render.QrCallback
import app.render.QrCodeBuilder
import app.render.QrData
import qr.QrLogo
import app.render.QrSize
import request.ImageRequestBuilder

class QrCodeLoadCoroutine(
    val fetcher: TvContactFragment,
    val content: String,
    val shareTarget: ContactPlatform,
    val position: Int
) {

    suspend operator fun invoke() {
        val builder = QrCodeBuilder()
        builder.moduleSize = 25
        builder.color = Color.WHITE
        builder.backgroundColor = Color.TRANSPARENT
        builder.spacing = builder.defaultSpacing().takeIf { it >= 0 } ?: builder.defaultSpacing()
        val dp = fetcher.resources.getDimensionPixelSize(R.dimen.dp_150)
        // The drawable is converted on Default; null leaves the code without a logo.
        val logoBytes = withContext(Dispatchers.Default) {
            drawabletoPngTask(fetcher, position, dp)
        }
        if (logoBytes != null) {
            builder.logoSize = QrSize(dp, dp)
            builder.logo = QrLogo(logoBytes, dp, dp)
        }

        // An explicitly set drawer wins; otherwise it follows the shape
        val drawer = builder.customDrawer ?: when (builder.shape.ordinal) {
            // Ordinal 1 draws dots, 2 rounded modules using radius, and 0 and 3 plain squares; any
            // other ordinal throws.
            1 -> DotModuleDrawer(builder.moduleSize, builder.spacing)
            2 -> RoundedModuleDrawer(builder.moduleSize, builder.radius, builder.spacing)
            0, 3 -> ModuleDrawer(builder.moduleSize, builder.spacing)
            else -> throw NoWhenBranchMatchedException()
        }

        val config = QrData(
            content,
            builder.moduleSize,
            ColorPair(builder.color, builder.backgroundColor),
            drawer,
            builder.renderer,
            builder.correction,
            builder.version,
            QrCallback(1, builder),
            QrCallback(0, builder)
        )

        // Rendering runs on Default; the fragment fields and view below are updated back on the
        // caller's context.
        val qrBytes = withContext(Dispatchers.Default) { qrcodeRenderTask(config) }
        when (shareTarget) {
            ContactPlatform.TELEGRAM -> fetcher.telegramQrBytes = qrBytes
            ContactPlatform.TWITTER -> fetcher.twitterQrBytes = qrBytes
        }

        // Both platforms share this one view, so the latest call's image replaces the previous
        // one.
        val view = fetcher.binding.imageQR
        val loader = LoaderProvider.get(view.context)
        val request = ImageRequestBuilder(view.context)
        request.data = qrBytes
        request.target(view)
        request.prepare()
        loader.enqueue(request.build())
    }
}
