/*
 * Checks what `NetworkDataSource` returns when a call fails and whether calls carry the login
 * token. Each call hands back a response object with a success flag, a message, a code and data
 * instead of throwing.
 */
package com.fenriria.app.http

import com.dj.xny.common.base.BaseApp
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class NetworkDataSourceTest {
    @Test
    fun refusalAndUnreachableServerGiveFailedResponsesWithMessages() = runBlocking {
        val refused = NetworkDataSource.loginWithPassword("13800000001", "wrong")
        assertFalse(refused.isSuccess)
        assertEquals("账号或密码错误", refused.message)

        // `ServerSocket(0)` takes a free port and closes it right away. Nothing listens on that
        // port, so the next call cannot connect and must fail with a network message.
        BaseApp.updateApiUrl("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        val unreachable = NetworkDataSource.getApplicationVersionInfo()
        assertFalse(unreachable.isSuccess)
        assertTrue(unreachable.message.startsWith("网络异常"))
    }

    @Test
    fun callsCarryTheTokenOnceLoggedIn() = runBlocking {
        // Before `login()` there is no token, so the same call gets code 401. After login it
        // succeeds and returns the team total of 3.
        assertEquals(401, NetworkDataSource.getUserTeamInfo().code)
        login()
        val team = NetworkDataSource.getUserTeamInfo()
        assertTrue(team.isSuccess)
        assertEquals(3, team.data!!.teamTotalCount)
    }
}
