/*
 * Employment categories, each carrying a fixed integer id: 1, 2 or 3.
 */
package com.melveTix.modules.appOnboarding.models

enum class EmploymentType(val employeeId: Int) {
    SALARIED(1),
    SELF_EMPLOYED(2),
    BUSINESS_OWNER(3)
}
