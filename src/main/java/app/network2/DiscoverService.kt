package app.network2

import com.belvitec.game.app.bean.ClassifyGameBean
import com.belvitec.game.app.bean.FindClassifyBean
import com.belvitec.game.app.bean.HotGameBean
import com.belvitec.game.app.bean.NewGameBean
import com.belvitec.game.base.bean.BizResponse
import ic.f_2
import ic.u_2

/**
 * Each call takes the params map that FindApi builds and returns a BizResponse. FindApi reads its
 * code, msg, data and npi.
 */
interface DiscoverService {
    /**
     * 获取发现页分类数据
     */
    @f_2("/discover/getClassify")
    suspend fun getClassify(@u_2 params: Map<String, String>): BizResponse<FindClassifyBean>

    /**
     * 获取热门游戏
     */
    @f_2("/discover/getHotGame")
    suspend fun getHotGame(@u_2 params: Map<String, String>): BizResponse<HotGameBean>

    /**
     * 获取分类游戏列表
     */
    @f_2("/discover/getClassifyGame")
    suspend fun getClassifyGame(@u_2 params: Map<String, String>): BizResponse<ClassifyGameBean>

    /**
     * 获取新游戏
     */
    @f_2("/discover/getNewGame")
    suspend fun getNewGame(@u_2 params: Map<String, String>): BizResponse<NewGameBean>
}
