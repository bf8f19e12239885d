/*
 * Last step of the info bottom-sheet chain, which only builds the fragment.
 */
package app.bundle

import app.credit.observers.BuInfoDialogFragment
import fragments.builder.FragmentBuilder

interface BottomSheetBuildStep : FragmentBuilder<BuInfoDialogFragment>
