/*
 * Copies a referral description into ProfileOmniReferral. It keeps availability and referral type
 * and maps the optional program together with its instruction steps.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.ReferralDescriptionResponse

internal class OmniReferralMapper : Mapper<ProfileOmniReferral, ReferralDescriptionResponse> {
    override fun map(input: ReferralDescriptionResponse): ProfileOmniReferral =
        ProfileOmniReferral(
            isAvailable = input.isAvailable,
            program = input.referralProgram?.let {
                program ->
                ProfileOmniReferral.Program(
                    banner = program.banner,
                    title = program.title,
                    description = program.description,
                    instructionsTitle = program.instructionsTitle,
                    instructions = program.instructions.mapTo(ArrayList()) {
                        instruction ->
                        ProfileOmniReferral.Program.Instruction(
                            icon = instruction.icon,
                            step = instruction.step,
                        )
                    },
                    reward = program.reward,
                    rules = program.rules,
                    url = program.url,
                    shareText = program.shareText,
                )
            },
            referralType = input.referralType,
        )
}
