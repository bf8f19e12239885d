/*
 * Data source that keeps a PuckarApiService and adds nothing beyond BaseDataSource.
 */
package app.datasource

import com.pb.core.network.BaseDataSource
import com.pb.core.pukar.repository.PuckarApiService

class PuckarDataSource(private val service: PuckarApiService) : BaseDataSource()
