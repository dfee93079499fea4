/*
 * Shows a searchable bank list for the payment URL held in the arguments, backed by an
 * ArgViewModel built from that URL. A tap in BankAdapter launches selectBank in the view model's
 * scope rather than the view's. On view creation the fragment first writes the saved search query
 * into the field. Bank and query collection then run only while the fragment is resumed. The text
 * watcher is attached last, so setting the saved text does not pass back through it.
 */
package sbp.payments.sdk.presentation

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.launch
import app.banks.BankAdapter
import app.intent.BankDictionaryJson
import app.viewmodel.ArgViewModel
import app.viewmodel.ArgViewModelFactory
import app.viewmodel.SearchTextWatcher

class BankListFragment: Fragment(R.layout.fragment_bank_list) {
    /**
     * Lazy, so the arguments are read on first use and not at construction, and a missing URL
     * throws then.
     */
    private val viewModel by lazy {
        val url = requireArguments().getString("sbp.payments.sdk.presentation.url")!!
        ViewModelProvider(this, ArgViewModelFactory(url))[ArgViewModel::class.java]
    }
    private val adapter = BankAdapter {
        viewModel.viewModelScope.launch {
            viewModel.selectBank(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view?.findViewById<TextView>(R.id.title)?.let { title ->
            requireArguments().getString("sbp.payments.sdk.presentation.url")?.let { url ->
                if (BankDictionaryJson.isQrUrl(url)) {
                    title.text = getString(R.string.sbp_qr_dialog_title)
                }
                if (BankDictionaryJson.isSubUrl(url)) {
                    title.text = getString(R.string.sbp_sub_dialog_title)
                }
            }
        }
        this.view?.findViewById<RecyclerView>(R.id.banks)?.let { rv ->
            rv.adapter = adapter
        }
        viewModel.searchQuery.value?.let { text ->
            this.view?.findViewById<EditText>(R.id.search)?.let { et -> et.setText(text) }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.collectBanks(this@BankListFragment)
        }
        lifecycleScope.launchWhenResumed {
            viewModel.collectSearchQuery(this@BankListFragment)
        }

        this.view?.findViewById<EditText>(R.id.search)?.let { et ->
            et.addTextChangedListener(SearchTextWatcher(this))
        }
    }
}
