package app.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ProductGridItemComposer(
    val owner: ProductGridRenderer
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        layoutScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {

        // render the next item unless nothing changed and composition may be skipped
        if ( (changed and 0x281) !=128 || composer
                .skipping.not()) {

            // The product rendered is the one at the index the lazy list hands in.
            ProductGridRenderer.renderItem(
                owner,
                index,
                composer,
                64
            )

        }else{
            composer.skipToGroupEnd()
        }
    }
}
