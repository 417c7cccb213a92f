/*
 * Immutable error result that can only be made through the nested Builder, because the constructor
 * is private. At construction it copies the builder's success, message and error values into its
 * three read-only fields, so changing the builder afterwards does not change an APIError already
 * built.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class APIError private constructor(builder: Builder) {
     val success: String?
    @JvmField
    val messages: String?
    val errorType: String?

    init {
        success = builder.success
        messages = builder.message
        errorType = builder.error
    }

    class Builder {
        var success: String? = null
        var message: String? = null
        var error: String? = null
        fun success(success: String?): Builder {
            this.success = success
            return this
        }

        fun messages(messages: String?): Builder {
            message = messages
            return this
        }

        /**
         * Replaces any message set earlier. Whichever message call runs last before build() is the
         * one kept.
         */
        fun defaultError(): Builder {
            message = "Something error"
            return this
        }
        fun build(): APIError {
            return APIError(this)
        }

        fun error(errorType: String?): Builder {
            error = errorType
            return this
        }

    }

}
