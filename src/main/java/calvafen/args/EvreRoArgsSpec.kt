/*
 * Marker interface that adds nothing to IntentBuilderSpec; EvreRoArgs implements it.
 */
package calvafen.args

import intents.IntentBuilderSpec

interface EvreRoArgsSpec : IntentBuilderSpec
