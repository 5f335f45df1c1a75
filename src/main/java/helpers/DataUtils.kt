/*
 * Standalone helpers that share no state and need no call order. parseDataAmount reads a byte
 * count from the text that follows a marker, and BagType.label maps each bag type to a localized
 * string. setupTabs binds a TabLayout to a ViewPager2 through a TabPagerAdapter, and concatChars
 * joins char sequences.
 */
package helpers

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.common.model.DataSize
import app.purchase.Sim
import app.ui.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.BytesBag.BagType

/**
 * Finds the first occurrence of unit, scans forward to the first B, K, M or G in any case, and
 * parses the text in between as a float scaled by powers of 1024. For example, unit "Datos:" with
 * text "Datos: 1.5 GB" gives 1.5*1024^3 = 1610612736. Returns -1 if unit is absent, if no size
 * letter follows, if K, M or G lacks a following B, if B is followed by another letter, or if the
 * number does not parse.
 */
fun parseDataAmount(
    unit: String,
    text: String
): Long {
    var dataUnit = DataSize.DataUnit.B
    if (text.contains(unit)) {
        val unitIndex = text.indexOf(unit)
        var dataUnitIndex = unitIndex + unit.length
        val numberStart = dataUnitIndex
        while (dataUnitIndex < text.length) {
            val currentChar = text[dataUnitIndex].uppercaseChar()
            // The also sets dataUnit for every scanned char. Other chars keep the previous value,
            // so after the break dataUnit matches the letter that was found.
            if (currentChar.also {
                    dataUnit = when (it) {
                        'B' -> DataSize.DataUnit.B
                        'K' -> DataSize.DataUnit.KB
                        'M' -> DataSize.DataUnit.MB
                        'G' -> DataSize.DataUnit.GB
                        else -> dataUnit
                    }
                } == 'B' || currentChar == 'K' || currentChar == 'M' || currentChar == 'G')
                break
            dataUnitIndex++
        }

        // No size letter after unit: malformed.
        if (dataUnitIndex >= text.length) return -1
        val nextChar = text[dataUnitIndex].uppercaseChar()
        // A K, M or G prefix must be followed by a 'B'
        return if ((nextChar == 'K' || nextChar == 'M' || nextChar == 'G') && (text.length <= dataUnitIndex + 1 || !text[dataUnitIndex + 1].uppercaseChar()
                .equals('B', ignoreCase = true))
        ) {
            -1
        } else if (nextChar == 'B' && text.length > dataUnitIndex + 1 && text[dataUnitIndex + 1].isLetter()) {
            -1
        } else {
            // toFloat throws on an empty or non-numeric span, such as in "Datos: GB". The
            // exception is caught and the function falls through to -1.
            try {
                val usage = text.substring(numberStart, dataUnitIndex).trim()
                    .trim().toFloat()
                when (dataUnit) {
                    DataSize.DataUnit.B -> return usage.toLong()
                    DataSize.DataUnit.KB -> return (usage * 1024.0).toLong()
                    DataSize.DataUnit.MB -> return (usage * 1024.0 * 1024).toLong()
                    DataSize.DataUnit.GB -> return (usage * 1024.0 * 1024 * 1024).toLong()
                }
            } catch (ignored: Exception) {
            }

            -1
        }
    }
    return -1
}


/**
 * Java callers see this extension as dataTypeLabel.
 */
@JvmName("dataTypeLabel")
fun BagType.label(ctx: Context): String {
    return when (this) {
        BagType.National -> ctx.getString(R.string.data_type_national)
        BagType.International -> ctx.getString(R.string.data_type_international)
        BagType.PromoBonusLte -> ctx.getString(R.string.data_type_promo_bonus_lte)
        BagType.PromoBonus -> ctx.getString(R.string.data_type_promo_bonus)
        BagType.InternationalLte -> ctx.getString(R.string.data_type_international_lte)
        BagType.DailyBag -> ctx.getString(R.string.data_type_daily_bag)
        BagType.MessagingBag -> ctx.getString(R.string.data_type_messaging_bag)
    }
}

fun setupTabs(
    context: Context, tabLayout: TabLayout, viewPager: ViewPager2, sims: List<Sim>, fragmentManager: FragmentManager
) {
    // Any exception from building the adapter or attaching the mediator is discarded, and the
    // function then returns without further action.
    try {
        val adapter = TabPagerAdapter(context, sims)
        TabLayoutMediator(tabLayout, viewPager, adapter).attach()
    } catch (e: Exception) {
    }
}

/**
 * Folds from an empty string, so ["a", "bc"] becomes "abc".
 */
fun concatChars(array: Array<CharSequence>): String {
    return array.fold("") { acc, next -> acc + next }
}
