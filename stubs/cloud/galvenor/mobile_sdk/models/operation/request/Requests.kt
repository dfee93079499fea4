// Stand-in for the Galvenor mobile SDK, which no registry serves: the body of an operation: the customer and the viewed product or category.
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.DateOnly
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.Sex

class OperationBodyRequest(
    val customer: CustomerRequest? = null,
    val viewProductCategory: ViewProductCategoryRequest? = null,
    val viewProduct: ViewProductRequest? = null
)

class CustomerRequest(
    val birthDate: DateOnly? = null,
    val sex: Sex? = null,
    val firstName: String? = null,
    val email: String? = null,
    val mobilePhone: String? = null
)

class ViewProductCategoryRequest(val productCategory: ProductCategoryRequest)

class ProductCategoryRequest(val ids: Ids)

class ViewProductRequest(val product: ProductRequest)

class ProductRequest(val ids: Ids)
