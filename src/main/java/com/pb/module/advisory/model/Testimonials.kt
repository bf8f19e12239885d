/*
 * Wraps a mutable ArrayList of CustomerReview entries in a single data class value.
 */
package com.pb.module.advisory.model

data class Testimonials(val testimonials: ArrayList<CustomerReview>)
