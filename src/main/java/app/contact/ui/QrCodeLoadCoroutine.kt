/*
 * Builds a QR image for one contact platform and shows it in the fragment's qrImage view. It
 * configures a QrCodeBuilder, renders an optional logo from the fragment on the Default
 * dispatcher, picks a module drawer, packs the settings into QrData and renders the bytes off the
 * main thread. The bytes are stored in the fragment's field for the given platform before Coil
 * loads them into the view.
 */
package app.contact.ui

import android.graphics.Color
import coil.Coil
import coil.request.ImageRequest
import je.ColorPair
import com.evderen.android.tv.R
import drawers.DotModuleDrawer
import drawers.ModuleDrawer
import drawers.RoundedModuleDrawer
import app.render.BoardStyle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.render.QrCallback
import app.render.QrCodeBuilder
import app.render.QrData
import qr.QrLogo
import app.render.QrSize

class QrCodeLoadCoroutine(
    val fetcher: TvContactFragment,
    val content: String,
    val shareTarget: ContactPlatform,
    val position: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = QrCodeBuilder()
        builder.moduleSize = 25
        builder.color = Color.WHITE
        builder.backgroundColor = Color.TRANSPARENT
        builder.spacing = builder.defaultSpacing().takeIf { it >= 0 } ?: builder.defaultSpacing()
        // The same pixel size is used for the logo render and for both logo dimensions, so the
        // logo stays square.
        val dp = fetcher.resources.getDimensionPixelSize(R.dimen.dp_150)
        val logoBytes = withContext(Dispatchers.Default) {
            @Suppress("UNCHECKED_CAST")
            (DrawableToPngTask(fetcher, position, dp, null) as suspend CoroutineScope.() -> ByteArray?).invoke(this)
        }
        // With null logo bytes the builder's logo stays unset and the QR is drawn without one.
        if (logoBytes != null) {
            builder.logoSize = QrSize(dp, dp)
            builder.logo = QrLogo(logoBytes, dp, dp)
        }

        // An explicitly set drawer wins; otherwise it follows the shape
        val drawer = builder.customDrawer ?: when (builder.shape.ordinal) {
            1 -> DotModuleDrawer(builder.moduleSize, builder.spacing)
            2 -> RoundedModuleDrawer(builder.moduleSize, builder.radius, builder.spacing)
            // Ordinals 0 and 3 share the plain square drawer, and any other ordinal throws.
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

        val qrBytes = withContext(Dispatchers.Default) {
            @Suppress("UNCHECKED_CAST")
            (QrCodeRenderTask(BoardStyle(config), null) as suspend CoroutineScope.() -> ByteArray).invoke(this)
        }
        // A later run for the same platform overwrites the bytes stored here.
        when (shareTarget) {
            ContactPlatform.TELEGRAM -> fetcher.telegramQrBytes = qrBytes
            ContactPlatform.TWITTER -> fetcher.twitterQrBytes = qrBytes
        }

        val view = fetcher.binding.qrImage
        val loader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
        request.data(qrBytes)
        request.target(view)
        loader.enqueue(request.build())
    }
}
