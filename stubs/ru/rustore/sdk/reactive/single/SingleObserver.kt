// Stand-in for the RuStore SDK, which no registry serves: hears the single result of a request.
package ru.rustore.sdk.reactive.single

interface SingleObserver<T>
