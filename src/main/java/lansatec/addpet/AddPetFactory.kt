/*
 * Builds the add-pet view model from a freshly created component. Each create call ignores
 * modelClass and casts the provider's result to the requested type.
 */
package lansatec.addpet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.addpet.AddPetComponent

public class AddPetFactory(
    private val factory: AddPetComponent.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // ViewModelProvider calls this only when its store holds no instance yet, so a component
        // is built once per view-model lifetime.
        val component = factory.create()
        return component.providesViewModelProvider.get() as T
    }
}
